package injection;

import app.inject.orderstatus.AcquiringFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a AcquiringFragment.
 */
public interface AcquiringFragmentSubcomponent extends AndroidInjector<AcquiringFragment> {

    interface Builder extends AndroidInjector.Factory<AcquiringFragment> {
    }
}
