// Stand-in for UIWidget's navigation bar helper: sets or clears the light navigation bar flag.
package com.aries.ui.helper.navigation;

import android.app.Activity;
import android.view.View;

public class NavigationBarUtil {
    public static void a(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags);
    }
}
