// Stand-in: minified name of RxBinding 3's RxView: a = clicks, b = focusChanges, c = scrollChangeEvents,
// e = visibility$default (mask bit 1: visibilityWhenFalse left out, so GONE). Hands on to rxbinding3.
package gc;

import android.view.View;

import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.view.ViewScrollChangeEvent;

import ie.k_2;
import io.reactivex.functions.Consumer;
import kotlin.Unit;

public final class d_2 {

    private d_2() {
    }

    public static k_2<Unit> a(View view) { return k_2.adapt(RxView.clicks(view)); }

    public static ac.a_2<Boolean> b(View view) { return ac.a_2.adapt(RxView.focusChanges(view)); }

    public static k_2<ViewScrollChangeEvent> c(View view) { return k_2.adapt(RxView.scrollChangeEvents(view)); }

    public static Consumer<? super Boolean> e(View view, int visibilityWhenFalse, int mask, Object unused) {
        if ((mask & 1) != 0) {
            visibilityWhenFalse = View.GONE;
        }
        return RxView.visibility(view, visibilityWhenFalse);
    }
}
