package injection;

import dagger.android.AndroidInjector;
import verification.VerificationFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a VerificationFragment.
 */
public interface VerificationFragmentSubcomponent extends AndroidInjector<VerificationFragment> {

    interface Builder extends AndroidInjector.Factory<VerificationFragment> {
    }
}
