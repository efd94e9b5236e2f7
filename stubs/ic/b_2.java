// Stand-in: minified name of RxRelay 2's BehaviorRelay (final there, so this hands on to one):
// b1 = create, c1 = createDefault, d1 = getValue.
package ic;

import com.jakewharton.rxrelay2.BehaviorRelay;

public class b_2<T> extends d_2<T> {

    private final BehaviorRelay<T> behavior;

    private b_2(BehaviorRelay<T> behavior) {
        super(behavior);
        this.behavior = behavior;
    }

    public static <T> b_2<T> b1() {
        return new b_2<>(BehaviorRelay.<T>create());
    }

    public static <T> b_2<T> c1(T defaultValue) {
        return new b_2<>(BehaviorRelay.createDefault(defaultValue));
    }

    public T d1() {
        return behavior.getValue();
    }
}
