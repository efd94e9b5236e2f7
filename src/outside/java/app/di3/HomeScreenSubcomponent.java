/*
 * Member injector for HomeScreen; the nested Factory creates one per instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import home.HomeScreen;

public interface HomeScreenSubcomponent extends AndroidInjector<HomeScreen> {

    interface Factory extends AndroidInjector.Factory<HomeScreen> { }

}
