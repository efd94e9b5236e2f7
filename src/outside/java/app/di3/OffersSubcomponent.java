package app.di3;

import dagger.android.AndroidInjector;
import offers.OffersFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a OffersFragment.
 */
public interface OffersSubcomponent extends AndroidInjector<OffersFragment> {

    interface Factory extends AndroidInjector.Factory<OffersFragment> {
    }
}
