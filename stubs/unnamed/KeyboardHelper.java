// Stand-in for the framework's keyboard helper: the window resizes for the soft keyboard.
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

public class KeyboardHelper {
    public static void adjustResize(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
