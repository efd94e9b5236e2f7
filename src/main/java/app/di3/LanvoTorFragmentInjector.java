/*
 * Gives LanvoTorFragment an AndroidInjector type with a Builder that creates the injector per
 * fragment.
 */
package app.di3;

import dagger.android.AndroidInjector;
import lanvotor.LanvoTorFragment;

/**
 * Injector for {@link LanvoTorFragment}.
 */
public interface LanvoTorFragmentInjector extends AndroidInjector<LanvoTorFragment> {
  interface Builder extends AndroidInjector.Factory<LanvoTorFragment> {}
}
