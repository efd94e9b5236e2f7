// Stand-in: minified name of RxJava 2's CompletableObserver: b = onSubscribe, a = onComplete.
package ie;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public interface c_2 extends CompletableObserver {

    void b(Disposable d);

    void a();

    @Override
    default void onSubscribe(Disposable d) { b(d); }

    @Override
    default void onComplete() { a(); }

    /** The given observer as a c_2 (itself when it already is one). */
    static c_2 of(CompletableObserver observer) {
        if (observer instanceof c_2) {
            return (c_2) observer;
        }
        return new c_2() {
            @Override public void b(Disposable d) { observer.onSubscribe(d); }
            @Override public void a() { observer.onComplete(); }
            @Override public void onError(Throwable e) { observer.onError(e); }
        };
    }
}
