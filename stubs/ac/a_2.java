// Stand-in: minified name of RxBinding 3's InitialValueObservable, an ie.k_2: Z0 = getInitialValue,
// b1 = subscribeListener, a1 = skipInitialValue. adapt() hands a real rxbinding3 one on.
package ac;

import com.jakewharton.rxbinding3.InitialValueObservable;

import ie.k_2;
import ie.p_2;

public abstract class a_2<T> extends k_2<T> {

    protected abstract T Z0();

    protected abstract void b1(p_2<? super T> observer);

    @Override
    protected void F0(p_2<? super T> observer) {
        b1(observer);
        observer.c(Z0());
    }

    public k_2<T> a1() {
        return new k_2<T>() {
            @Override
            protected void F0(p_2<? super T> observer) {
                b1(observer);
            }
        };
    }

    public static <T> a_2<T> adapt(final InitialValueObservable<T> real) {
        return new a_2<T>() {
            @Override
            protected T Z0() {
                return real.blockingFirst();
            }

            @Override
            protected void b1(p_2<? super T> observer) {
                real.skipInitialValue().subscribe(observer);
            }

            @Override
            protected void F0(p_2<? super T> observer) {
                real.subscribe(observer);
            }

            @Override
            public k_2<T> a1() {
                return k_2.adapt(real.skipInitialValue());
            }
        };
    }
}
