/*
 * Dagger AndroidInjector for SignInFragment; its nested Builder adds nothing to
 * AndroidInjector.Factory.
 */
package app.di3;

import app.login.SignInFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorEight extends AndroidInjector<SignInFragment> {

    interface Builder extends AndroidInjector.Factory<SignInFragment> {

    }
}
