// Stand-in: minified name of dagger.internal.Preconditions: b = checkNotNull(reference),
// c = checkNotNull(reference, message).
package ae;

import dagger.internal.Preconditions;

public final class g_2 {

    private g_2() {
    }

    public static <T> T b(T reference) { return Preconditions.checkNotNull(reference); }

    public static <T> T c(T reference, String errorMessage) { return Preconditions.checkNotNull(reference, errorMessage); }
}
