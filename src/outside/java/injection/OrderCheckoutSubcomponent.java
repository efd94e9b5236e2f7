package injection;

import checkout.OrderCheckoutFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a OrderCheckoutFragment.
 */
public interface OrderCheckoutSubcomponent extends AndroidInjector<OrderCheckoutFragment> {

    interface Factory extends AndroidInjector.Factory<OrderCheckoutFragment> {
    }
}
