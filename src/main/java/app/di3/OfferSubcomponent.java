/*
 * Declares the member injector for OrderDetailsFragment, created through the nested Builder.
 */
package app.di3;

import app.di.members.OrderDetailsFragment;
import dagger.android.AndroidInjector;

public interface OfferSubcomponent extends AndroidInjector<OrderDetailsFragment> {

    interface Builder extends AndroidInjector.Factory<OrderDetailsFragment> {
    }
}
