// Stand-in for UIWidget's status bar helper: sets or clears the light status bar flag.
package com.aries.ui.util;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {
    public static void a(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
    }
}
