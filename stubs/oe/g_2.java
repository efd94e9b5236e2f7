// Stand-in: minified name of RxJava 2's functions.Function4 (a SAM type, apply).
package oe;

public interface g_2<T1, T2, T3, T4, R> extends io.reactivex.functions.Function4<T1, T2, T3, T4, R> {
}
