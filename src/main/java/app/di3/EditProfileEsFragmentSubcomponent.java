/*
 * Declares the injector for EditProfileEsFragment, with a nested Builder acting as its
 * AndroidInjector.Factory.
 */
package app.di3;

import app.editprofile.EditProfileEsFragment;
import dagger.android.AndroidInjector;

public interface EditProfileEsFragmentSubcomponent extends AndroidInjector<EditProfileEsFragment> {
  interface Builder extends AndroidInjector.Factory<EditProfileEsFragment> {
  }
}
