// Stand-in: minified name of RxBinding 3's RxRadioGroup: a = checkedChanges.
package hc;

import android.widget.RadioGroup;

import com.jakewharton.rxbinding3.widget.RxRadioGroup;

public final class e_2 {

    private e_2() {
    }

    public static ac.a_2<Integer> a(RadioGroup view) { return ac.a_2.adapt(RxRadioGroup.checkedChanges(view)); }
}
