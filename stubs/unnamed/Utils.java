// Stand-in for ButterKnife's view lookup helpers (obfuscated twin: Lk); butterknife-runtime does the work.
package unnamed;

import android.view.View;

public class Utils {
    public static View findRequiredView(View source, int id, String who) {
        return butterknife.internal.Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> type) {
        return butterknife.internal.Utils.findRequiredViewAsType(source, id, who, type);
    }

    public static <T> T castView(View view, int id, String who, Class<T> type) {
        return butterknife.internal.Utils.castView(view, id, who, type);
    }
}
