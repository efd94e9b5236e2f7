// Stand-in: minified name of RxRelay 2's PublishRelay (final there, so this hands on to one):
// b1 = create.
package ic;

import com.jakewharton.rxrelay2.PublishRelay;

public class c_2<T> extends d_2<T> {

    c_2() {
        super(PublishRelay.<T>create());
    }

    public static <T> c_2<T> b1() {
        return new c_2<>();
    }

    public static <T> c_2<T> create() {
        return new c_2<>();
    }
}
