package app.di3;

import app.travel2.TravelFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a TravelFragment.
 */
public interface TravelFragmentSubcomponent extends AndroidInjector<TravelFragment> {

    interface Builder extends AndroidInjector.Factory<TravelFragment> {
    }
}
