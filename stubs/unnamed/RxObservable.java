// Stand-in for the framework's Observable that ApiRepository and om return: RxJava's own, with
// a(transformer) for compose and a(observer) for subscribe.
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;

public class RxObservable<T> extends Observable<T> {
    private final ObservableSource<T> source;

    public RxObservable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public <R> RxObservable<R> a(ObservableTransformer<? super T, ? extends R> transformer) {
        return new RxObservable<>(compose(transformer));
    }

    public void a(Observer<? super T> observer) {
        subscribe(observer);
    }
}
