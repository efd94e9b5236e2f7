/*
 * Static wrappers that pass each call unchanged to the method of k1_2 with the same name. a and b
 * return a q_2 for a g1_2. c and d take an nf.g_2 with a CancellationException. e takes a g1_2,
 * and f takes an nf.g_2.
 */
package fg;

import java.util.concurrent.CancellationException;

public final class j1_2 {
    public static final q_2 a(g1_2 $this$job) {
        return k1_2.a($this$job);
    }

    public static q_2 b(g1_2 $this$job, int mask, Object obj) {
        return k1_2.b($this$job, mask, obj);
    }

    public static final void c(nf.g_2 $this$cancel, CancellationException cause) {
        k1_2.c($this$cancel, cause);
    }

    public static void d(nf.g_2 $this$cancel, CancellationException cancellationException, int mask, Object obj) {
        k1_2.d($this$cancel, cancellationException, mask, obj);
    }

    public static final void e(g1_2 $this$cancel) {
        k1_2.e($this$cancel);
    }

    public static final void f(nf.g_2 $this$ensureActive) {
        k1_2.f($this$ensureActive);
    }
}
