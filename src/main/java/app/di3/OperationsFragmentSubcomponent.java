package app.di3;

import app.operations.OperationsFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a OperationsFragment.
 */
public interface OperationsFragmentSubcomponent extends AndroidInjector<OperationsFragment> {

    interface Builder extends AndroidInjector.Factory<OperationsFragment> {
    }

    interface Factory extends AndroidInjector.Factory<OperationsFragment> {
    }
}
