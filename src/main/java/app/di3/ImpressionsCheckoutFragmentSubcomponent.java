/*
 * Declares the injector for ImpressionsCheckoutFragment; the nested Builder interface is its
 * AndroidInjector.Factory for that fragment type.
 */
package app.di3;

import app.impressions.checkout.ImpressionsCheckoutFragment;
import dagger.android.AndroidInjector;

public interface ImpressionsCheckoutFragmentSubcomponent extends AndroidInjector<ImpressionsCheckoutFragment> {
  interface Builder extends AndroidInjector.Factory<ImpressionsCheckoutFragment> {
  }
}
