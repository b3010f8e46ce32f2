// Stand-in for the support library's permission check: 0 when the permission is granted.
package unnamed;

import android.content.Context;
import android.os.Process;

public class ne {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
