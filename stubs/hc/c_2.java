// Stand-in: minified name of RxBinding 3's RxCompoundButton: a = checkedChanges.
package hc;

import android.widget.CompoundButton;

import com.jakewharton.rxbinding3.widget.RxCompoundButton;

public final class c_2 {

    private c_2() {
    }

    public static ac.a_2<Boolean> a(CompoundButton view) { return ac.a_2.adapt(RxCompoundButton.checkedChanges(view)); }
}
