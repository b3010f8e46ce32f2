// Stand-in for the framework's helper that opens a screen.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtils {
    public static void startActivity(Context context, Class<? extends Activity> screen) {
        startActivity(context, screen, null);
    }

    public static void startActivity(Context context, Class<? extends Activity> screen, Bundle extras) {
        Intent intent = new Intent(context, screen);
        if (extras != null) intent.putExtras(extras);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
