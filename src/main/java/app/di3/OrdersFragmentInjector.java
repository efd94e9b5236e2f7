/*
 * Gives OrdersFragment an AndroidInjector type and a Builder that creates one per fragment.
 */
package app.di3;

import dagger.android.AndroidInjector;
import orders.OrdersFragment;

/**
 * Injector for {@link OrdersFragment}.
 */
public interface OrdersFragmentInjector extends AndroidInjector<OrdersFragment> {
  interface Builder extends AndroidInjector.Factory<OrdersFragment> {}
}
