/*
 * Declares PlayerMainFragment's AndroidInjector plus a Builder factory that creates one from a
 * fragment instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.games2.PlayerMainFragment;

/**
 * Injector for {@link PlayerMainFragment}.
 */
public interface PlayerMainFragmentInjector extends AndroidInjector<PlayerMainFragment> {
  interface Builder extends AndroidInjector.Factory<PlayerMainFragment> {}
}
