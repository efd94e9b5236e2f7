// Stand-in: minified name of RxJava 2's Completable (io.reactivex.Completable). Subclasses implement
// e (subscribeActual); f = timer, c = observeOn, d = subscribe(Action).
package ie;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class b_2 extends Completable implements d_2 {

    protected abstract void e(c_2 observer);

    @Override
    protected final void subscribeActual(CompletableObserver observer) {
        e(c_2.of(observer));
    }

    @Override
    public final void b(c_2 observer) {
        subscribe(observer);
    }

    public static b_2 adapt(final CompletableSource source) {
        if (source instanceof b_2) {
            return (b_2) source;
        }
        return new b_2() {
            @Override protected void e(c_2 observer) { source.subscribe(observer); }
        };
    }

    public static b_2 f(long delay, TimeUnit unit) { return adapt(Completable.timer(delay, unit)); }

    public final b_2 c(Scheduler scheduler) { return adapt(observeOn(scheduler)); }

    public final Disposable d(Action onComplete) { return subscribe(onComplete); }
}
