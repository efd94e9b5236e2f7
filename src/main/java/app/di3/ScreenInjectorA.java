/*
 * Member injector for DisconnectionBonusStatsFragment; its Builder creates one for a given
 * fragment instance.
 */
package app.di3;

import app.di.bonuses.DisconnectionBonusStatsFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorA extends AndroidInjector<DisconnectionBonusStatsFragment> {

  interface Builder extends AndroidInjector.Factory<DisconnectionBonusStatsFragment> {

  }
}
