// Stand-in: minified name of RxJava 2's Disposables; a() is disposed(). b() hands a real
// io.reactivex Disposable on as a b_2.
package me;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public final class c_2 {

    private c_2() {
    }

    public static b_2 a() {
        return b(Disposables.disposed());
    }

    public static b_2 b(final Disposable d) {
        if (d instanceof b_2) {
            return (b_2) d;
        }
        return new b_2() {
            @Override public void d() { d.dispose(); }
            @Override public boolean isDisposed() { return d.isDisposed(); }
        };
    }
}
