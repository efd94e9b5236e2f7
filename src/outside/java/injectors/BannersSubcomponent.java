package injectors;

import banners.BannersFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a BannersFragment.
 */
public interface BannersSubcomponent extends AndroidInjector<BannersFragment> {

    interface Factory extends AndroidInjector.Factory<BannersFragment> {
    }
}
