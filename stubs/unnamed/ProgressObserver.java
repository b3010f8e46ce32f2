// Stand-in for the framework's observer with a progress dialog: the dialog shows on
// the front screen while the request runs.
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import io.reactivex.disposables.Disposable;

public abstract class ProgressObserver<T> extends CommonObserver<T> {
    private final String message;
    private ProgressDialog dialog;

    public ProgressObserver() {
        this("加载中...");
    }

    public ProgressObserver(String message) {
        this.message = message;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Activity activity = AppManager.getInstance().top();
        if (activity != null) dialog = ProgressDialog.show(activity, null, message);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
