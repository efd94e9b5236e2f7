/*
 * Dagger AndroidInjector for FlightSearchFragment; its Builder only inherits from
 * AndroidInjector.Factory.
 */
package app.di3;

import dagger.android.AndroidInjector;
import flightsearch.FlightSearchFragment;

public interface ScreenInjectorThree extends AndroidInjector<FlightSearchFragment> {

    interface Builder extends AndroidInjector.Factory<FlightSearchFragment> {

    }
}
