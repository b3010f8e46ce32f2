// Stand-in for the framework's SharedPreferences helper: the default's type picks
// how a value is read and written.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("eggnest", Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) return preferences(context).getBoolean(key, (Boolean) defaultValue);
        return preferences(context).getString(key, (String) defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, (String) value);
        editor.apply();
    }
}
