package injection;

import dagger.android.AndroidInjector;
import kq.splash.SplashFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a SplashFragment.
 */
public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {

    interface Builder extends AndroidInjector.Factory<SplashFragment> {
    }
}
