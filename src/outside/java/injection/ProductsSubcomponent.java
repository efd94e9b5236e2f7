package injection;

import dagger.android.AndroidInjector;
import products.ProductsFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a ProductsFragment.
 */
public interface ProductsSubcomponent extends AndroidInjector<ProductsFragment> {

    interface Factory extends AndroidInjector.Factory<ProductsFragment> {
    }
}
