package app.di3;

import app.di.offers.OfferEsFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a OfferEsFragment.
 */
public interface OfferEsSubcomponent extends AndroidInjector<OfferEsFragment> {

    interface Builder extends AndroidInjector.Factory<OfferEsFragment> {
    }
}
