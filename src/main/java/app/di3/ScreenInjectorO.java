/*
 * Member injector for the ParticipateFragment in participate2; its Builder creates one per
 * fragment.
 */
package app.di3;

import dagger.android.AndroidInjector;
import participate2.ParticipateFragment;

public interface ScreenInjectorO extends AndroidInjector<ParticipateFragment> {

  interface Builder extends AndroidInjector.Factory<ParticipateFragment> {

  }
}
