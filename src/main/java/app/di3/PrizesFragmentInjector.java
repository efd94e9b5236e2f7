/*
 * Gives PrizesFragment an AndroidInjector type and a Builder that creates the injector per
 * instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.di.viewmodels.PrizesFragment;

/**
 * Injector for {@link PrizesFragment}.
 */
public interface PrizesFragmentInjector extends AndroidInjector<PrizesFragment> {
  interface Builder extends AndroidInjector.Factory<PrizesFragment> {}
}
