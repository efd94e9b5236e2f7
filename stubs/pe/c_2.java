// Stand-in: minified name of RxJava 2's internal DisposableHelper, on references holding me.b_2:
// a = dispose, c = replace, h = setOnce. Same rules as DisposableHelper, with its own DISPOSED mark.
package pe;

import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.plugins.RxJavaPlugins;
import me.b_2;

import java.util.concurrent.atomic.AtomicReference;

public final class c_2 {

    private c_2() {
    }

    static final b_2 DISPOSED = new b_2() {
        @Override public void d() { }
        @Override public boolean isDisposed() { return true; }
    };

    public static boolean a(AtomicReference<b_2> field) {
        b_2 current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) {
                    current.d();
                }
                return true;
            }
        }
        return false;
    }

    public static boolean c(AtomicReference<b_2> field, b_2 d) {
        for (;;) {
            b_2 current = field.get();
            if (current == DISPOSED) {
                if (d != null) {
                    d.d();
                }
                return false;
            }
            if (field.compareAndSet(current, d)) {
                return true;
            }
        }
    }

    public static boolean h(AtomicReference<b_2> field, b_2 d) {
        if (d == null) {
            throw new NullPointerException("d is null");
        }
        if (!field.compareAndSet(null, d)) {
            d.d();
            if (field.get() != DISPOSED) {
                RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
            }
            return false;
        }
        return true;
    }
}
