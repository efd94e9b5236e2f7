/*
 * Injects HomeFragment's members; Builder creates the injector for a given instance.
 */
package app.di3;

import app.home2.HomeFragment;
import dagger.android.AndroidInjector;

public interface HomeSubcomponent extends AndroidInjector<HomeFragment> {

    interface Builder extends AndroidInjector.Factory<HomeFragment> {
    }
}
