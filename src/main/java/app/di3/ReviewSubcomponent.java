/*
 * Declares the member injector for FlightBonusesBottomSheet, created through the nested Builder.
 */
package app.di3;

import misato.FlightBonusesBottomSheet;
import dagger.android.AndroidInjector;

public interface ReviewSubcomponent extends AndroidInjector<FlightBonusesBottomSheet> {
    interface Builder extends AndroidInjector.Factory<FlightBonusesBottomSheet> {}
}
