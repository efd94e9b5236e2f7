/*
 * Declares FlightBookingFragment's AndroidInjector and a Builder factory that creates one from a
 * given fragment instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.flight.booking.FlightBookingFragment;

/**
 * Injector for {@link FlightBookingFragment}.
 */
public interface FlightBookingFragmentInjector extends AndroidInjector<FlightBookingFragment> {
  interface Builder extends AndroidInjector.Factory<FlightBookingFragment> {}
}
