// Stand-in for androidx.core's permission check (Google's Maven repository is out of reach here): 0 when
// the permission is granted.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
