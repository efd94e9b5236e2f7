/*
 * Declares the injector for FlightSearchBottomSheetFragment; the nested Builder interface is the
 * AndroidInjector.Factory for that bottom sheet type.
 */
package app.di3;

import dagger.android.AndroidInjector;
import flightsearch.FlightSearchBottomSheetFragment;

public interface FlightSearchBottomSheetFragmentSubcomponent extends AndroidInjector<FlightSearchBottomSheetFragment> {
  interface Builder extends AndroidInjector.Factory<FlightSearchBottomSheetFragment> {
  }
}
