package injection;

import dagger.android.AndroidInjector;
import signup.RegistrationStepFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a RegistrationStepFragment.
 */
public interface RegistrationStepFragmentSubcomponent extends AndroidInjector<RegistrationStepFragment> {

    interface Builder extends AndroidInjector.Factory<RegistrationStepFragment> {
    }
}
