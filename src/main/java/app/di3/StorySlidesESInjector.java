package app.di3;

import app.display.StorySlidesESFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a StorySlidesESFragment.
 */
public interface StorySlidesESInjector extends AndroidInjector<StorySlidesESFragment> {

    interface Builder extends AndroidInjector.Factory<StorySlidesESFragment> {
    }
}
