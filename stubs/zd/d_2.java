// Stand-in: minified name of dagger-android's DaggerFragment_MembersInjector: a = injectAndroidInjector.
package zd;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment;
import dagger.android.support.DaggerFragment_MembersInjector;

public final class d_2 {

    private d_2() {
    }

    public static void a(DaggerFragment instance, DispatchingAndroidInjector<Object> androidInjector) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector);
    }
}
