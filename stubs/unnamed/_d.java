// Stand-in for the support library's permission request.
package unnamed;

import android.app.Activity;

public class _d {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
