// Stand-in: minified name of dagger-android's (support) DaggerApplication; a() is applicationInjector().
package zd;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

public abstract class b_2 extends DaggerApplication {

    protected abstract AndroidInjector<? extends b_2> a();

    @Override
    protected final AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return a();
    }
}
