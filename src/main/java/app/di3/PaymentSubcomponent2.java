package app.di3;

import dagger.android.AndroidInjector;
import partnermap.MapFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a MapFragment.
 */
public interface PaymentSubcomponent2 extends AndroidInjector<MapFragment> {

    interface Builder extends AndroidInjector.Factory<MapFragment> {
    }

    interface PaymentSubcomponentBuilder extends AndroidInjector.Factory<MapFragment> {
    }
}
