package app.di3;

import app.ui.dialog.LandingESFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a LandingESFragment.
 */
public interface LandingEsSubcomponent extends AndroidInjector<LandingESFragment> {

    interface Builder extends AndroidInjector.Factory<LandingESFragment> {
    }
}
