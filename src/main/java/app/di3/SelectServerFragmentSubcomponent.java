/*
 * Declares the injector for SelectServerFragment, with a nested Builder acting as its
 * AndroidInjector.Factory.
 */
package app.di3;

import app.serverselect.SelectServerFragment;
import dagger.android.AndroidInjector;

public interface SelectServerFragmentSubcomponent extends AndroidInjector<SelectServerFragment> {
  interface Builder extends AndroidInjector.Factory<SelectServerFragment> {
  }
}
