/*
 * Declares the AndroidInjector for FlightBookingCheckFragment, whose nested Builder is the
 * AndroidInjector.Factory that creates one per fragment instance.
 */
package app.di3;

import app.booking.bonuses.FlightBookingCheckFragment;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link FlightBookingCheckFragment}.
 */
public interface FlightBookingCheckFragmentInjector extends AndroidInjector<FlightBookingCheckFragment> {
  interface Builder extends AndroidInjector.Factory<FlightBookingCheckFragment> {}
}
