/*
 * Declares the injector for WhiteLabelFilterFragment; the nested Builder interface acts as its
 * AndroidInjector.Factory.
 */
package app.di3;

import dagger.android.AndroidInjector;
import filterlist.WhiteLabelFilterFragment;

public interface WhiteLabelFilterFragmentSubcomponent extends AndroidInjector<WhiteLabelFilterFragment> {
  interface Builder extends AndroidInjector.Factory<WhiteLabelFilterFragment> {
  }
}
