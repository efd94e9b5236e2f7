package injection;

import app.core.di.MainBottomBarFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a MainBottomBarFragment.
 */
public interface MainBottomBarFragmentSubcomponent extends AndroidInjector<MainBottomBarFragment> {

    interface Builder extends AndroidInjector.Factory<MainBottomBarFragment> {
    }
}
