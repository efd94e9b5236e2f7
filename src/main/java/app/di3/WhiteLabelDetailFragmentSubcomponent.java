/*
 * Declares the injector for WhiteLabelDetailFragment; its nested Builder serves as the
 * AndroidInjector.Factory.
 */
package app.di3;

import dagger.android.AndroidInjector;
import whitelabel2.WhiteLabelDetailFragment;

public interface WhiteLabelDetailFragmentSubcomponent extends AndroidInjector<WhiteLabelDetailFragment> {
  interface Builder extends AndroidInjector.Factory<WhiteLabelDetailFragment> {
  }
}
