/*
 * Re-exposes four static file helpers that pass every argument unchanged to h_2 or j_2 and return
 * whatever those return.
 */
package sf;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class f_2 extends j_2 {
    public static String b(File file, Charset charset, int maxSize, Object tag) throws IOException {
        return h_2.b(file, charset, maxSize, tag);
    }

    public static void e(File file, String text, Charset charset, int maxSize, Object tag) throws IOException {
        h_2.e(file, text, charset, maxSize, tag);
    }

    public static File h(File src, File dest, boolean allowRemote, int bufferSize) throws IOException {
        // Qualifying with j_2 is needed: an unqualified h here would call this same method and
        // recurse forever.
        return j_2.h(src, dest, allowRemote, bufferSize);
    }

    public static boolean i(File dir) {
        return j_2.i(dir);
    }
}
