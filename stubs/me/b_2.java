// Stand-in: minified name of RxJava 2's Disposable; d() is dispose(). Implementers override only d().
package me;

import io.reactivex.disposables.Disposable;

public interface b_2 extends Disposable {

    void d();

    @Override
    default void dispose() { d(); }

    @Override
    default boolean isDisposed() { return false; }
}
