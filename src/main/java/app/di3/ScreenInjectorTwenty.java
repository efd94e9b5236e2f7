/*
 * Dagger AndroidInjector for FlightWhereFragment; the nested Builder adds nothing to
 * AndroidInjector.Factory.
 */
package app.di3;

import app.travel.FlightWhereFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorTwenty extends AndroidInjector<FlightWhereFragment> {

    interface Builder extends AndroidInjector.Factory<FlightWhereFragment> {

    }
}
