// Stand-in: minified name of RxJava 2's Observable (io.reactivex.Observable). Hands on to io.reactivex;
// the minified members return k_2 again so that chains keep their type.
package ie;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Predicate;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class k_2<T> extends Observable<T> {

    private final ObservableSource<T> source;

    /** For subclasses, which override {@link #F0}. */
    public k_2() {
        this.source = null;
    }

    private k_2(ObservableSource<T> source) {
        this.source = source;
    }

    /** The given source as a k_2 (itself when it already is one). */
    @SuppressWarnings("unchecked")
    public static <T> k_2<T> adapt(ObservableSource<? extends T> source) {
        if (source instanceof k_2) {
            return (k_2<T>) source;
        }
        return new k_2<>((ObservableSource<T>) source);
    }

    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        F0(p_2.of(observer));
    }

    /** subscribeActual */
    protected void F0(p_2<? super T> observer) {
        source.subscribe(observer);
    }

    // ---- statics

    public static <T> k_2<T> just(T item) { return f0(item); }

    public static <T> k_2<T> f0(T item) { return adapt(Observable.just(item)); }

    public static <T> k_2<T> N() { return adapt(Observable.<T>empty()); }

    public static <T> k_2<T> O(Throwable error) { return adapt(Observable.<T>error(error)); }

    /** create: the emitter's a = onComplete, c = onNext. */
    public static <T> k_2<T> w(final OnSubscribe<T> source) {
        return adapt(Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> emitter) throws Exception {
                source.subscribe(new Emitter<T>() {
                    @Override public void onNext(T value) { emitter.onNext(value); }
                    @Override public void onError(Throwable error) { emitter.onError(error); }
                    @Override public void onComplete() { emitter.onComplete(); }
                });
            }
        }));
    }

    public interface OnSubscribe<T> {
        void subscribe(Emitter<T> emitter) throws Exception;
    }

    public interface Emitter<T> extends io.reactivex.Emitter<T> {

        default void a() { onComplete(); }

        default void c(T value) { onNext(value); }
    }

    public static k_2<Long> P0(long delay, TimeUnit unit) { return adapt(Observable.timer(delay, unit)); }

    public static k_2<Long> d0(long start, long count, long initialDelay, long period, TimeUnit unit) {
        return adapt(Observable.intervalRange(start, count, initialDelay, period, unit));
    }

    public static <T1, T2, R> k_2<R> n(ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2,
                                       BiFunction<? super T1, ? super T2, ? extends R> combiner) {
        return adapt(Observable.combineLatest(s1, s2, combiner));
    }

    public static <T1, T2, T3, R> k_2<R> m(ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2,
                                           ObservableSource<? extends T3> s3,
                                           Function3<? super T1, ? super T2, ? super T3, ? extends R> combiner) {
        return adapt(Observable.combineLatest(s1, s2, s3, combiner));
    }

    public static <T1, T2, T3, T4, R> k_2<R> l(ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2,
                                               ObservableSource<? extends T3> s3, ObservableSource<? extends T4> s4,
                                               Function4<? super T1, ? super T2, ? super T3, ? super T4, ? extends R> combiner) {
        return adapt(Observable.combineLatest(s1, s2, s3, s4, combiner));
    }

    public static <T1, T2, R> k_2<R> W0(ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2,
                                        BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return adapt(Observable.zip(s1, s2, zipper));
    }

    public static <T1, T2, T3, R> k_2<R> V0(ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2,
                                            ObservableSource<? extends T3> s3,
                                            Function3<? super T1, ? super T2, ? super T3, ? extends R> zipper) {
        return adapt(Observable.zip(s1, s2, s3, zipper));
    }

    // ---- operators

    public final <R> k_2<R> g0(Function<? super T, ? extends R> mapper) { return adapt(map(mapper)); }

    public final k_2<T> Q(Predicate<? super T> predicate) { return adapt(filter(predicate)); }

    public final <R> k_2<R> S(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return adapt(flatMap(mapper));
    }

    public final <R> k_2<R> q(ObservableTransformer<? super T, ? extends R> composer) { return adapt(compose(composer)); }

    public final k_2<T> G0(Scheduler scheduler) { return adapt(subscribeOn(scheduler)); }

    public final k_2<T> j0(Scheduler scheduler) { return adapt(observeOn(scheduler)); }

    public final k_2<T> K(Consumer<? super T> onNext) { return adapt(doOnNext(onNext)); }

    public final k_2<T> I(Consumer<? super Throwable> onError) { return adapt(doOnError(onError)); }

    public final k_2<T> F(Action onFinally) { return adapt(doFinally(onFinally)); }

    public final k_2<T> G(Action onComplete) { return adapt(doOnComplete(onComplete)); }

    public final k_2<T> x(long timeout, TimeUnit unit) { return adapt(debounce(timeout, unit)); }

    public final k_2<T> z(long delay, TimeUnit unit) { return adapt(delay(delay, unit)); }

    public final k_2<T> L0(long window, TimeUnit unit) { return adapt(throttleFirst(window, unit)); }

    public final k_2<T> N0(long timeout, TimeUnit unit) { return adapt(timeout(timeout, unit)); }

    public final k_2<T> H0(long count) { return adapt(take(count)); }

    public final k_2<T> i0(ObservableSource<? extends T> other) { return adapt(mergeWith(other)); }

    public final <U, R> k_2<R> Y0(ObservableSource<? extends U> other,
                                  BiFunction<? super T, ? super U, ? extends R> zipper) {
        return adapt(zipWith(other, zipper));
    }

    public final k_2<T> l0(ObservableSource<? extends T> next) { return adapt(onErrorResumeNext(next)); }

    public final k_2<T> m0(Function<? super Throwable, ? extends ObservableSource<? extends T>> resume) {
        return adapt(onErrorResumeNext(resume));
    }

    public final k_2<T> n0(Function<? super Throwable, ? extends T> valueSupplier) {
        return adapt(onErrorReturn(valueSupplier));
    }

    public final k_2<T> o0(T item) { return adapt(onErrorReturnItem(item)); }

    public final k_2<T> r0(Function<? super Observable<Throwable>, ? extends ObservableSource<?>> handler) {
        return adapt(retryWhen(handler));
    }

    public final k_2<T> u0() { return adapt(share()); }

    // ---- subscribing

    public final void d(Observer<? super T> observer) { subscribe(observer); }

    public final Disposable A0() { return subscribe(); }

    public final Disposable B0(Consumer<? super T> onNext) { return subscribe(onNext); }

    public final Disposable C0(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }
}
