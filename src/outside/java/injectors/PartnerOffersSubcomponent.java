package injectors;

import dagger.android.AndroidInjector;
import partners.PartnerOffersFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a PartnerOffersFragment.
 */
public interface PartnerOffersSubcomponent extends AndroidInjector<PartnerOffersFragment> {

    interface Factory extends AndroidInjector.Factory<PartnerOffersFragment> {
    }
}
