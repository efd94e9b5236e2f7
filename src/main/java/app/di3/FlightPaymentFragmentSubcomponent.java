/*
 * Declares the injector for FlightPaymentFragment, with a nested Builder acting as its
 * AndroidInjector.Factory.
 */
package app.di3;

import app.flight.payment.FlightPaymentFragment;
import dagger.android.AndroidInjector;

public interface FlightPaymentFragmentSubcomponent extends AndroidInjector<FlightPaymentFragment> {
  interface Builder extends AndroidInjector.Factory<FlightPaymentFragment> {
  }
}
