package injectors;

import dagger.android.AndroidInjector;
import help.HelpFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a HelpFragment.
 */
public interface HelpSubcomponent extends AndroidInjector<HelpFragment> {

    interface Factory extends AndroidInjector.Factory<HelpFragment> {
    }
}
