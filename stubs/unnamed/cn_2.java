// Obfuscated name of ActivityUtils; it only hands on.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class cn_2 {
    public static void a(Context context, Class<? extends Activity> screen) {
        ActivityUtils.startActivity(context, screen);
    }

    public static void a(Context context, Class<? extends Activity> screen, Bundle extras) {
        ActivityUtils.startActivity(context, screen, extras);
    }
}
