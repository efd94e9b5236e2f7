/*
 * Declares the AndroidInjector for GiftVariantsFragment and a nested Builder factory that creates
 * one from a fragment instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import impressions.GiftVariantsFragment;

/**
 * Injector for {@link GiftVariantsFragment}.
 */
public interface GiftVariantsFragmentInjector extends AndroidInjector<GiftVariantsFragment> {
  interface Builder extends AndroidInjector.Factory<GiftVariantsFragment> {}
}
