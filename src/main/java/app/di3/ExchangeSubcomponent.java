package app.di3;

import dagger.android.AndroidInjector;
import partners.PartnersFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a PartnersFragment.
 */
public interface ExchangeSubcomponent extends AndroidInjector<PartnersFragment> {

    interface Builder extends AndroidInjector.Factory<PartnersFragment> {
    }

    interface ExchangeSubcomponentBuilder extends AndroidInjector.Factory<PartnersFragment> {
    }
}
