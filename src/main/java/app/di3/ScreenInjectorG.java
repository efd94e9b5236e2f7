/*
 * Member injector for ProfileFragment; its Builder creates one for a given fragment.
 */
package app.di3;

import app.di.profile.ProfileFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorG extends AndroidInjector<ProfileFragment> {

  interface Builder extends AndroidInjector.Factory<ProfileFragment> {

  }
}
