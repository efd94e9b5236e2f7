/*
 * Declares the injector for PartnersMapFragment; its nested Builder serves as the
 * AndroidInjector.Factory.
 */
package app.di3;

import app.partners.di.PartnersMapFragment;
import dagger.android.AndroidInjector;

public interface PartnersMapFragmentSubcomponent extends AndroidInjector<PartnersMapFragment> {
  interface Builder extends AndroidInjector.Factory<PartnersMapFragment> {
  }
}
