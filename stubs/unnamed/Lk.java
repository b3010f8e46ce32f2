// Obfuscated name of Utils; it only hands on.
package unnamed;

import android.view.View;

public class Lk {
    public static View a(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T b(View source, int id, String who, Class<T> type) {
        return Utils.findRequiredViewAsType(source, id, who, type);
    }

    public static <T> T a(View view, int id, String who, Class<T> type) {
        return Utils.castView(view, id, who, type);
    }
}
