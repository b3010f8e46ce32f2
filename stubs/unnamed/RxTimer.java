// Stand-in for the framework's timer: timer(ms) emits once, ms later, on the main thread.
package unnamed;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxTimer {
    public static RxTimer getInstance() {
        return new RxTimer();
    }

    public Observable<Long> timer(long ms) {
        return Observable.timer(ms, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }
}
