/*
 * Declares the member injector for GiftOrderCheckoutFragment; its nested Builder's create returns
 * one.
 */
package app.di3;

import app.injection.profile.GiftOrderCheckoutFragment;
import dagger.android.AndroidInjector;

public interface SearchSubcomponent extends AndroidInjector<GiftOrderCheckoutFragment> {

    interface Builder extends AndroidInjector.Factory<GiftOrderCheckoutFragment> {
    }
}
