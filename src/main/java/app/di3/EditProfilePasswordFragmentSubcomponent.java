/*
 * Declares the injector for EditProfilePasswordFragment; the nested Builder interface is its
 * AndroidInjector.Factory for that fragment type.
 */
package app.di3;

import app.signin.restore.EditProfilePasswordFragment;
import dagger.android.AndroidInjector;

public interface EditProfilePasswordFragmentSubcomponent extends AndroidInjector<EditProfilePasswordFragment> {
  interface Builder extends AndroidInjector.Factory<EditProfilePasswordFragment> {
  }
}
