// Stand-in: minified name of RxJava 2's functions.Consumer (a SAM type, accept).
package oe;

public interface e_2<T> extends io.reactivex.functions.Consumer<T> {
}
