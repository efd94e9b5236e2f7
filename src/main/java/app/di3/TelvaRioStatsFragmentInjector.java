/*
 * Declares the AndroidInjector for TelvaRioStatsFragment, with a Builder factory that creates one
 * per fragment instance.
 */
package app.di3;

import telvario.TelvaRioStatsFragment;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link TelvaRioStatsFragment}.
 */
public interface TelvaRioStatsFragmentInjector extends AndroidInjector<TelvaRioStatsFragment> {
  interface Builder extends AndroidInjector.Factory<TelvaRioStatsFragment> {}
}
