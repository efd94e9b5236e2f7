/*
 * Member injector for OrderCompleteFragment; its nested Factory builds one per fragment instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.events.OrderCompleteFragment;

public interface OrderCompleteFragmentSubcomponent extends AndroidInjector<OrderCompleteFragment> {

    interface Factory extends AndroidInjector.Factory<OrderCompleteFragment> { }

}
