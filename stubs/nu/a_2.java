// Stand-in: minified name of Timber: a = d(msg), b = e(msg), c = e(throwable), d = e(throwable, msg),
// e = plant, f = tag (its tree: a = d(msg), d = e(throwable, msg)). Hands on to timber.log.Timber.
package nu;

import timber.log.Timber;

public final class a_2 {

    private a_2() {
    }

    public static void a(String message, Object... args) { Timber.d(message, args); }

    public static void b(String message, Object... args) { Timber.e(message, args); }

    public static void c(Throwable t) { Timber.e(t); }

    public static void d(Throwable t, String message, Object... args) { Timber.e(t, message, args); }

    public static void e(Timber.Tree tree) { Timber.plant(tree); }

    public static Tagged f(String tag) { return new Tagged(Timber.tag(tag)); }

    /** The tree Timber.tag returns, under its minified member names. */
    public static final class Tagged {

        private final Timber.Tree tree;

        Tagged(Timber.Tree tree) {
            this.tree = tree;
        }

        public void a(String message, Object... args) { tree.d(message, args); }

        public void d(Throwable t, String message, Object... args) { tree.e(t, message, args); }
    }
}
