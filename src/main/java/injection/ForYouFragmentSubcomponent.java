package injection;

import app.foryou.di.ForYouFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a ForYouFragment.
 */
public interface ForYouFragmentSubcomponent extends AndroidInjector<ForYouFragment> {

    interface Builder extends AndroidInjector.Factory<ForYouFragment> {
    }
}
