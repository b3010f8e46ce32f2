// Stand-in for the framework's toast helper.
package unnamed;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtils {
    public static void show(String message) {
        Activity activity = AppManager.getInstance().top();
        if (activity != null) Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
