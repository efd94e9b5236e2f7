/*
 * Static entry points that each pass their arguments unchanged to the static method of g_2 with
 * the same name and return its result. c and a take a typed block and return g1_2 and j0_2. d and
 * b take an untyped block plus an int mask and an Object, which are passed through as given.
 */
package fg;

import kotlin.Unit;

public final class f_2 {

    public static final g1_2 c(c0_2 scope, nf.g_2 context, e0_2 start, vf.p_2<? super c0_2, ? super nf.d_2<? super Unit>, ? extends Object> block) {
        return g_2.c(scope, context, start, block);
    }

    public static g1_2 d(c0_2 scope, nf.g_2 context, e0_2 start, vf.p_2 block, int mask, Object obj) {
        return g_2.d(scope, context, start, block, mask, obj);
    }

    public static final <T> j0_2<T> a(c0_2 scope, nf.g_2 context, e0_2 start, vf.p_2<? super c0_2, ? super nf.d_2<? super T>, ? extends Object> block) {
        return g_2.a(scope, context, start, block);
    }

    public static j0_2 b(c0_2 scope, nf.g_2 context, e0_2 start, vf.p_2 block, int mask, Object obj) {
        return g_2.b(scope, context, start, block, mask, obj);
    }

    /**
     * e takes the continuation as its last argument and returns a plain Object rather than a typed
     * value.
     */
    public static final <T> Object e(nf.g_2 context, vf.p_2<? super c0_2, ? super nf.d_2<? super T>, ? extends Object> block, nf.d_2<? super T> continuation) {
        return g_2.e(context, block, continuation);
    }
}
