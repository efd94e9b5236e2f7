/*
 * AndroidInjector for CitiesFragment, with Builder as its AndroidInjector.Factory.
 */
package app.di3;

import app.di.cities.CitiesFragment;
import dagger.android.AndroidInjector;

public interface CitiesSubcomponent extends AndroidInjector<CitiesFragment> {

    interface Builder extends AndroidInjector.Factory<CitiesFragment> {
    }
}
