/*
 * Member injector for HomeFragment; the nested Factory makes one per fragment.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.brivozo.HomeFragment;

public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {

    interface Factory extends AndroidInjector.Factory<HomeFragment> { }

}
