// Stand-in: minified name of RxKotlin's merge of two Observables: a = Observable.merge(s1, s2).
package ff;

import ie.k_2;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public final class c_2 {

    private c_2() {
    }

    public static <T> k_2<T> a(ObservableSource<? extends T> s1, ObservableSource<? extends T> s2) {
        return k_2.adapt(Observable.merge(s1, s2));
    }
}
