// Stand-in: minified name of RxJava 2's functions.BiFunction (a SAM type, apply).
package oe;

public interface b_2<T1, T2, R> extends io.reactivex.functions.BiFunction<T1, T2, R> {
}
