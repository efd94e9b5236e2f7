// Stand-in: minified name of dagger-android's AndroidSupportInjection: b = inject(fragment).
package zd;

import androidx.fragment.app.Fragment;
import dagger.android.support.AndroidSupportInjection;

public final class a_2 {

    private a_2() {
    }

    public static void b(Fragment fragment) { AndroidSupportInjection.inject(fragment); }
}
