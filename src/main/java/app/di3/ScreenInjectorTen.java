/*
 * Dagger AndroidInjector for CalendarFragment, paired with an empty AndroidInjector.Factory
 * Builder.
 */
package app.di3;

import calendar.CalendarFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorTen extends AndroidInjector<CalendarFragment> {

    interface Builder extends AndroidInjector.Factory<CalendarFragment> {

    }
}
