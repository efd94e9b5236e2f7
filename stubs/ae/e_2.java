// Stand-in: minified name of dagger.internal.InstanceFactory: a = create (a Factory of one instance).
package ae;

import dagger.internal.InstanceFactory;

public final class e_2 {

    private e_2() {
    }

    public static <T> d_2<T> a(T instance) {
        final dagger.internal.Factory<T> factory = InstanceFactory.create(instance);
        return factory::get;
    }
}
