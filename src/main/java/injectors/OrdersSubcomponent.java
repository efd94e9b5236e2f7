package injectors;

import dagger.android.AndroidInjector;
import orders.OrdersFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a OrdersFragment.
 */
public interface OrdersSubcomponent extends AndroidInjector<OrdersFragment> {

    interface Factory extends AndroidInjector.Factory<OrdersFragment> {
    }
}
