package injection;

import dagger.android.AndroidInjector;
import products.ProductDetailsFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a ProductDetailsFragment.
 */
public interface ProductDetailsSubcomponent extends AndroidInjector<ProductDetailsFragment> {

    interface Factory extends AndroidInjector.Factory<ProductDetailsFragment> {
    }
}
