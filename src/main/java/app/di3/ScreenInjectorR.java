/*
 * Member injector for VenuesMapFragment; its Builder creates one for a given fragment.
 */
package app.di3;

import app.di.VenuesMapFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorR extends AndroidInjector<VenuesMapFragment> {

  interface Builder extends AndroidInjector.Factory<VenuesMapFragment> {

  }
}
