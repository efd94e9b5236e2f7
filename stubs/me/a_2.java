// Stand-in: minified name of RxJava 2's CompositeDisposable (final there, so this wraps one):
// a = add, f = clear, d = dispose.
package me;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class a_2 implements b_2 {

    private final CompositeDisposable composite = new CompositeDisposable();

    public boolean a(Disposable d) { return composite.add(d); }

    public void f() { composite.clear(); }

    @Override
    public void d() { composite.dispose(); }

    @Override
    public boolean isDisposed() { return composite.isDisposed(); }
}
