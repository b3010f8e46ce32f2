// Stand-in for UIWidget's title bar: a bar with the screen's title.
package com.aries.ui.view.title;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class TitleBarView extends TextView {
    public TitleBarView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.WHITE);
        setTextColor(Color.BLACK);
    }

    public TitleBarView c(String title) {
        setText(title);
        return this;
    }

    public TitleBarView c(int unit, float size) {
        setTextSize(unit, size);
        return this;
    }

    /** Whether the bar reaches under the status bar; this stand-in always sits below it. */
    public TitleBarView c(boolean immersible) {
        return this;
    }
}
