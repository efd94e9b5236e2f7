// Stand-in: minified name of RxJava 2's Single (io.reactivex.Single). Hands on to io.reactivex:
// g = just, p = zip(2), o = zip(3), h = map, j = onErrorResumeNext(Function), n = toObservable.
package ie;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

public class r_2<T> extends Single<T> {

    private final SingleSource<T> source;

    private r_2(SingleSource<T> source) {
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    public static <T> r_2<T> adapt(SingleSource<? extends T> source) {
        if (source instanceof r_2) {
            return (r_2<T>) source;
        }
        return new r_2<>((SingleSource<T>) source);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> r_2<T> g(T item) { return adapt(Single.just(item)); }

    public static <T1, T2, R> r_2<R> p(SingleSource<? extends T1> s1, SingleSource<? extends T2> s2,
                                       BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return adapt(Single.zip(s1, s2, zipper));
    }

    public static <T1, T2, T3, R> r_2<R> o(SingleSource<? extends T1> s1, SingleSource<? extends T2> s2,
                                           SingleSource<? extends T3> s3,
                                           Function3<? super T1, ? super T2, ? super T3, ? extends R> zipper) {
        return adapt(Single.zip(s1, s2, s3, zipper));
    }

    public final <R> r_2<R> h(Function<? super T, ? extends R> mapper) { return adapt(map(mapper)); }

    public final r_2<T> j(Function<? super Throwable, ? extends SingleSource<? extends T>> resume) {
        return adapt(onErrorResumeNext(resume));
    }

    public final k_2<T> n() { return k_2.adapt(toObservable()); }
}
