/*
 * Declares the member injector for UpdateFragment, built by the nested Builder.
 */
package app.di3;

import app.update.UpdateFragment;
import dagger.android.AndroidInjector;

public interface WalletSubcomponent extends AndroidInjector<UpdateFragment> {

    interface Builder extends AndroidInjector.Factory<UpdateFragment> {
    }
}
