// Stand-in: minified name of ThreeTenABP's AndroidThreeTen: a = init(Context); hands on to com.jakewharton.threetenabp.
package jc;

import android.content.Context;

import com.jakewharton.threetenabp.AndroidThreeTen;

public final class a_2 {

    private a_2() {
    }

    public static void a(Context context) { AndroidThreeTen.init(context); }
}
