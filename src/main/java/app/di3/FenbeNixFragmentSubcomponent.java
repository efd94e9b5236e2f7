package app.di3;

import dagger.android.AndroidInjector;
import fenbenix.FenbeNixFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a FenbeNixFragment.
 */
public interface FenbeNixFragmentSubcomponent extends AndroidInjector<FenbeNixFragment> {

    interface Builder extends AndroidInjector.Factory<FenbeNixFragment> {
    }
}
