// Obfuscated name of SpUtils; it only hands on.
package unnamed;

import android.content.Context;

public class fn {
    public static Object a(Context context, String key, Object defaultValue) {
        return SpUtils.get(context, key, defaultValue);
    }

    public static void b(Context context, String key, Object value) {
        SpUtils.put(context, key, value);
    }
}
