package app.di3;

import dagger.android.AndroidInjector;
import partnerdetails.PartnerInfoFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a PartnerInfoFragment.
 */
public interface PartnerInfoSubcomponent extends AndroidInjector<PartnerInfoFragment> {

    interface Builder extends AndroidInjector.Factory<PartnerInfoFragment> {
    }
}
