// Stand-in: minified name of dagger.internal.DoubleCheck: a = provider (a scoped, once-only Provider).
package ae;

import dagger.internal.DoubleCheck;

public final class c_2 {

    private c_2() {
    }

    public static <T> if_.a_2<T> a(javax.inject.Provider<T> delegate) {
        final javax.inject.Provider<T> scoped = DoubleCheck.provider(delegate);
        return scoped::get;
    }
}
