// Stand-in for the framework's activity stack: BaseActivity registers each open screen; exitApp() finishes
// them all.
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
