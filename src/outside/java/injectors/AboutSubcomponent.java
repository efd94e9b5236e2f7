package injectors;

import about.AboutFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a AboutFragment.
 */
public interface AboutSubcomponent extends AndroidInjector<AboutFragment> {

    interface Factory extends AndroidInjector.Factory<AboutFragment> {
    }
}
