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

    public TitleBarView setTitleMainText(CharSequence title) {
        setText(title);
        return this;
    }

    public TitleBarView setTitleMainTextSize(int unit, float size) {
        setTextSize(unit, size);
        return this;
    }

    /** Dark status bar icons when true; this stand-in draws no status bar, so nothing changes. */
    public TitleBarView setStatusBarLightMode(boolean light) {
        return this;
    }
}
