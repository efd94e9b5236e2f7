package app.di3;

import app.injection.base.OfferMapFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a OfferMapFragment.
 */
public interface OfferMapSubcomponent extends AndroidInjector<OfferMapFragment> {

    interface Builder extends AndroidInjector.Factory<OfferMapFragment> {
    }
}
