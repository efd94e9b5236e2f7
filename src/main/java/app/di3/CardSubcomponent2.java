package app.di3;

import dagger.android.AndroidInjector;
import partners.PartnersAndOffersFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a PartnersAndOffersFragment.
 */
public interface CardSubcomponent2 extends AndroidInjector<PartnersAndOffersFragment> {

    interface Builder extends AndroidInjector.Factory<PartnersAndOffersFragment> {
    }

    interface CardSubcomponentBuilder extends AndroidInjector.Factory<PartnersAndOffersFragment> {
    }
}
