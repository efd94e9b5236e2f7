package app.di3;

import app.injection.errors.MapCouponFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a MapCouponFragment.
 */
public interface MapCouponFragmentSubcomponent extends AndroidInjector<MapCouponFragment> {

    interface Builder extends AndroidInjector.Factory<MapCouponFragment> {
    }
}
