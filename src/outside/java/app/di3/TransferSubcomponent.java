package app.di3;

import dagger.android.AndroidInjector;
import transfer.TransferFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a TransferFragment.
 */
public interface TransferSubcomponent extends AndroidInjector<TransferFragment> {

    interface Factory extends AndroidInjector.Factory<TransferFragment> {
    }
}
