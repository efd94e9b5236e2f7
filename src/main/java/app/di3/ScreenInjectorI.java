/*
 * Member injector for ScreenTypeI; its Builder creates one for a given instance.
 */
package app.di3;

import app.di.ScreenTypeI;
import dagger.android.AndroidInjector;

public interface ScreenInjectorI extends AndroidInjector<ScreenTypeI> {

  interface Builder extends AndroidInjector.Factory<ScreenTypeI> {

  }
}
