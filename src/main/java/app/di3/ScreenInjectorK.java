/*
 * Member injector for DateSelectFragment; its Builder creates one for a given fragment.
 */
package app.di3;

import app.calendar.DateSelectFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorK extends AndroidInjector<DateSelectFragment> {

  interface Builder extends AndroidInjector.Factory<DateSelectFragment> {

  }
}
