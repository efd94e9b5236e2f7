// Stand-in: minified name of RxBinding 3's RxTextView: a = editorActions(view, handled),
// b = textChanges. Hands on to rxbinding3.
package hc;

import android.widget.TextView;

import com.jakewharton.rxbinding3.widget.RxTextView;

import ie.k_2;
import kotlin.jvm.functions.Function1;

public final class g_2 {

    private g_2() {
    }

    public static k_2<Integer> a(TextView view, Function1<? super Integer, Boolean> handled) {
        return k_2.adapt(RxTextView.editorActions(view, handled));
    }

    public static ac.a_2<CharSequence> b(TextView view) { return ac.a_2.adapt(RxTextView.textChanges(view)); }
}
