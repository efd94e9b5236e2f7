package injectors;

import dagger.android.AndroidInjector;
import main.MainFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a MainFragment.
 */
public interface MainSubcomponent extends AndroidInjector<MainFragment> {

    interface Factory extends AndroidInjector.Factory<MainFragment> {
    }
}
