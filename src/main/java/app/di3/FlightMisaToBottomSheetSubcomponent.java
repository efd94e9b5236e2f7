package app.di3;

import dagger.android.AndroidInjector;
import misato.FlightMisaToBottomSheet;

/**
 * Dagger AndroidInjector that fills the injected members of a FlightMisaToBottomSheet.
 */
public interface FlightMisaToBottomSheetSubcomponent extends AndroidInjector<FlightMisaToBottomSheet> {

    interface Builder extends AndroidInjector.Factory<FlightMisaToBottomSheet> {
    }
}
