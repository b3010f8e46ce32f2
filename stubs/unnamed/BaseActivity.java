// Stand-in for the app framework's base screen. Lays the screen's layout under a
// TitleBarView, binds its <Name>_ViewBinding as ButterKnife does, and feeds rxlifecycle its events.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.aries.ui.view.title.TitleBarView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import butterknife.Unbinder;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseActivity extends Activity {
    public Context mContext;
    public View mContentView;
    public boolean isExercise;
    private final BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.create();
    private Unbinder unbinder = Unbinder.EMPTY;

    public abstract void setTitleBar(TitleBarView titleBar);

    public abstract int getContentLayout();

    public abstract void initView(Bundle savedInstanceState);

    public void beforeSetContentView() {
    }

    void beforeInitView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().activities.add(this);
        lifecycle.onNext(ActivityEvent.CREATE);
        beforeSetContentView();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBarView titleBar = new TitleBarView(this);
        root.addView(titleBar);
        mContentView = getLayoutInflater().inflate(getContentLayout(), root, false);
        root.addView(mContentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        try {
            // Only a binding for the screen's exact class is tried; ButterKnife also looks for one
            // generated for a superclass when that lookup fails.
            unbinder = (Unbinder) Class.forName(getClass().getName() + "_ViewBinding").getConstructor(getClass()).newInstance(this);
        } catch (ClassNotFoundException e) {
            // this screen binds nothing
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        setTitleBar(titleBar);
        beforeInitView();
        initView(savedInstanceState);
    }

    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycle, event);
    }

    /** Analytics stand-in: the click is only logged. */
    public void onMTABtnClick(String name, String event) {
        Log.i("MTA", name + " " + event);
    }

    @Override
    protected void onDestroy() {
        lifecycle.onNext(ActivityEvent.DESTROY);
        unbinder.unbind();
        AppManager.getInstance().activities.remove(this);
        super.onDestroy();
    }
}
