/*
 * Declares the injector for FiltersFragment; its nested Builder serves as the
 * AndroidInjector.Factory.
 */
package app.di3;

import dagger.android.AndroidInjector;
import filters.FiltersFragment;

public interface FiltersFragmentSubcomponent extends AndroidInjector<FiltersFragment> {
  interface Builder extends AndroidInjector.Factory<FiltersFragment> {
  }
}
