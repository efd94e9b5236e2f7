/*
 * Declares the injector for BonusesPacksFragment, with a nested Builder acting as its
 * AndroidInjector.Factory.
 */
package app.di3;

import bonuses2.BonusesPacksFragment;
import dagger.android.AndroidInjector;

public interface BonusesPacksFragmentSubcomponent extends AndroidInjector<BonusesPacksFragment> {
  interface Builder extends AndroidInjector.Factory<BonusesPacksFragment> {
  }
}
