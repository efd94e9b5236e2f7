/*
 * Member injector for the ParticipateFragment in app.di.partners; its Builder makes one per
 * fragment.
 */
package app.di3;

import app.di.partners.ParticipateFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorF extends AndroidInjector<ParticipateFragment> {

  interface Builder extends AndroidInjector.Factory<ParticipateFragment> {

  }
}
