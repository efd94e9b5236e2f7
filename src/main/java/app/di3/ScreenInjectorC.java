/*
 * Member injector for FlightBookingResultFragment; its Builder creates one for a given fragment.
 */
package app.di3;

import dagger.android.AndroidInjector;
import flight.booking.result.FlightBookingResultFragment;

public interface ScreenInjectorC extends AndroidInjector<FlightBookingResultFragment> {

  interface Builder extends AndroidInjector.Factory<FlightBookingResultFragment> {

  }
}
