// Stand-in for the framework's timer: a().a(ms) emits once, ms later, on the main thread.
package unnamed;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class om {
    public static om a() {
        return new om();
    }

    public Observable<Long> a(long ms) {
        return Observable.timer(ms, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }
}
