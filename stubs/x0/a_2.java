// Stand-in: minified name of AndroidX MultiDex: l = install.
package x0;

import android.content.Context;

import androidx.multidex.MultiDex;

public final class a_2 {

    private a_2() {
    }

    public static void l(Context context) { MultiDex.install(context); }
}
