package injectors;

import categories.CategoriesFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a CategoriesFragment.
 */
public interface CategoriesSubcomponent extends AndroidInjector<CategoriesFragment> {

    interface Factory extends AndroidInjector.Factory<CategoriesFragment> {
    }
}
