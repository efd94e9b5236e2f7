/*
 * Gives CinemasListScreen an AndroidInjector; Builder is the factory that makes one for an
 * instance.
 */
package app.di3;

import app.di.cinemas.CinemasListScreen;
import dagger.android.AndroidInjector;

public interface CinemasListSubcomponent extends AndroidInjector<CinemasListScreen> {

    interface Builder extends AndroidInjector.Factory<CinemasListScreen> {
    }
}
