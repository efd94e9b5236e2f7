/*
 * Dagger AndroidInjector for ToursFragment; the nested Builder is an empty
 * AndroidInjector.Factory.
 */
package app.di3;

import dagger.android.AndroidInjector;
import injection.ToursFragment;

public interface ScreenInjectorThirteen extends AndroidInjector<ToursFragment> {

    interface Builder extends AndroidInjector.Factory<ToursFragment> {

    }
}
