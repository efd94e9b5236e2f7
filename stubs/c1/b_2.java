// Stand-in: minified name of AndroidX ViewBinding's ViewBindings: a = findChildViewById.
package c1;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class b_2 {

    private b_2() {
    }

    public static <T extends View> T a(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }
}
