// Stand-in: minified name of RxJava 2's Observer; b/c/a are onSubscribe/onNext/onComplete.
package ie;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public interface p_2<T> extends Observer<T> {

    default void b(Disposable d) { onSubscribe(d); }

    default void c(T t) { onNext(t); }

    default void a() { onComplete(); }

    /** The given observer as a p_2 (itself when it already is one). */
    @SuppressWarnings("unchecked")
    static <T> p_2<T> of(Observer<T> observer) {
        if (observer instanceof p_2) {
            return (p_2<T>) observer;
        }
        return new p_2<T>() {
            @Override public void onSubscribe(Disposable d) { observer.onSubscribe(d); }
            @Override public void onNext(T t) { observer.onNext(t); }
            @Override public void onError(Throwable e) { observer.onError(e); }
            @Override public void onComplete() { observer.onComplete(); }
        };
    }
}
