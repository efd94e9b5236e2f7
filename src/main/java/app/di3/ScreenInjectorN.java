/*
 * Member injector for the OfferFragment in app.di.offers, not the one in app.offer; its Builder
 * makes one.
 */
package app.di3;

import app.di.offers.OfferFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorN extends AndroidInjector<OfferFragment> {

  interface Builder extends AndroidInjector.Factory<OfferFragment> {

  }
}
