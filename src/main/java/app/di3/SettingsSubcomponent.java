/*
 * Declares the member injector for GamesFragment, built by the nested Builder.
 */
package app.di3;

import app.games2.GamesFragment;
import dagger.android.AndroidInjector;

public interface SettingsSubcomponent extends AndroidInjector<GamesFragment> {

    interface Builder extends AndroidInjector.Factory<GamesFragment> {
    }
}
