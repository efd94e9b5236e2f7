/*
 * Injector for CheckoutFragment, created through its nested AndroidInjector.Factory named Builder.
 */
package app.di3;

import app.checkout.CheckoutFragment;
import dagger.android.AndroidInjector;

public interface CheckoutSubcomponent extends AndroidInjector<CheckoutFragment> {

    interface Builder extends AndroidInjector.Factory<CheckoutFragment> {
    }
}
