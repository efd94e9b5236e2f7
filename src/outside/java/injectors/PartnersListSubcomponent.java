package injectors;

import dagger.android.AndroidInjector;
import partners.PartnersListFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a PartnersListFragment.
 */
public interface PartnersListSubcomponent extends AndroidInjector<PartnersListFragment> {

    interface Factory extends AndroidInjector.Factory<PartnersListFragment> {
    }
}
