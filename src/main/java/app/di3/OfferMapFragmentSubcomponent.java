/*
 * Declares the injector for OfferMapFragment; its nested Builder serves as the
 * AndroidInjector.Factory.
 */
package app.di3;

import app.di.fields.OfferMapFragment;
import dagger.android.AndroidInjector;

public interface OfferMapFragmentSubcomponent extends AndroidInjector<OfferMapFragment> {
  interface Builder extends AndroidInjector.Factory<OfferMapFragment> {
  }
}
