/*
 * Declares the member injector for DisconnectionContainerFragment; its nested Builder's create
 * returns one.
 */
package app.di3;

import app.di.bonuses.DisconnectionContainerFragment;
import dagger.android.AndroidInjector;

public interface PaymentSubcomponent extends AndroidInjector<DisconnectionContainerFragment> {
    interface Builder extends AndroidInjector.Factory<DisconnectionContainerFragment> {}
}
