package injection;

import app.di.registration.RegistrationFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a RegistrationFragment.
 */
public interface RegistrationFragmentSubcomponent extends AndroidInjector<RegistrationFragment> {

    interface Builder extends AndroidInjector.Factory<RegistrationFragment> {
    }
}
