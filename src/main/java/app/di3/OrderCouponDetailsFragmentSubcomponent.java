/*
 * Injects OrderCouponDetailsFragment members; the nested Factory makes one injector for each
 * fragment instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.order.OrderCouponDetailsFragment;

public interface OrderCouponDetailsFragmentSubcomponent extends AndroidInjector<OrderCouponDetailsFragment> {

    interface Factory extends AndroidInjector.Factory<OrderCouponDetailsFragment> { }

}
