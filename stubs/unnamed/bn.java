// Stand-in for the framework's activity stack: BaseActivity registers each open screen; a() finishes them all.
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class bn {
    private static final bn INSTANCE = new bn();
    final List<Activity> activities = new ArrayList<>();

    public static bn c() {
        return INSTANCE;
    }

    public void a() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
