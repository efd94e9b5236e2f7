/*
 * Declares the member injector for OrdersFragment, built by the nested Builder.
 */
package app.di3;

import dagger.android.AndroidInjector;
import orders.OrdersFragment;

public interface TravelSubcomponent extends AndroidInjector<OrdersFragment> {
    interface Builder extends AndroidInjector.Factory<OrdersFragment> {}
}
