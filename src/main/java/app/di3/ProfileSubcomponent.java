/*
 * Declares the member injector for OrderCompleteFragment; its nested Builder's create returns one.
 */
package app.di3;

import app.orders.complete.OrderCompleteFragment;
import dagger.android.AndroidInjector;

public interface ProfileSubcomponent extends AndroidInjector<OrderCompleteFragment> {

    interface Builder extends AndroidInjector.Factory<OrderCompleteFragment> {
    }
}
