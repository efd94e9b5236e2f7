/*
 * Member injector for the OfferFragment in app.offer; its Builder makes one per instance.
 */
package app.di3;

import app.offer.OfferFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorE extends AndroidInjector<OfferFragment> {

  interface Builder extends AndroidInjector.Factory<OfferFragment> {

  }
}
