// Stand-in for the framework's RxJava observer: hands each value to _onNext; an
// error is logged and, with a list screen as control, shows that screen's error state.
package unnamed;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class CommonObserver<T> implements Observer<T> {
    private final BaseListActivity<?> control;

    public CommonObserver() {
        this(null);
    }

    public CommonObserver(BaseListActivity<?> control) {
        this.control = control;
    }

    public abstract void _onNext(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("CommonObserver", "request failed", e);
        if (control != null) control.mStatusManager.showError();
    }

    @Override
    public void onComplete() {
    }
}
