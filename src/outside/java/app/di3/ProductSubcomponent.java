package app.di3;

import dagger.android.AndroidInjector;
import product.ProductFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a ProductFragment.
 */
public interface ProductSubcomponent extends AndroidInjector<ProductFragment> {

    interface Factory extends AndroidInjector.Factory<ProductFragment> {
    }
}
