/*
 * Member injector for FlightDetailFragment; its Builder creates one for a given fragment.
 */
package app.di3;

import dagger.android.AndroidInjector;
import flightbooking.FlightDetailFragment;

public interface ScreenInjectorL extends AndroidInjector<FlightDetailFragment> {

  interface Builder extends AndroidInjector.Factory<FlightDetailFragment> {

  }
}
