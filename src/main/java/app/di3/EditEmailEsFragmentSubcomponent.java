/*
 * Declares the injector for EditEmailEsFragment; its nested Builder serves as the
 * AndroidInjector.Factory.
 */
package app.di3;

import editemail.EditEmailEsFragment;
import dagger.android.AndroidInjector;

public interface EditEmailEsFragmentSubcomponent extends AndroidInjector<EditEmailEsFragment> {
  interface Builder extends AndroidInjector.Factory<EditEmailEsFragment> {
  }
}
