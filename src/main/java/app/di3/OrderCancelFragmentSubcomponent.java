/*
 * Injects OrderCancelFragment; the nested Factory creates an injector for each fragment instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.orders.cancel.OrderCancelFragment;

public interface OrderCancelFragmentSubcomponent extends AndroidInjector<OrderCancelFragment> {

    interface Factory extends AndroidInjector.Factory<OrderCancelFragment> { }

}
