/*
 * Declares the injector for BonusesPacksESFragment, with a nested Builder acting as its
 * AndroidInjector.Factory.
 */
package app.di3;

import bonuses2.BonusesPacksESFragment;
import dagger.android.AndroidInjector;

public interface BonusesPacksESFragmentSubcomponent extends AndroidInjector<BonusesPacksESFragment> {
  interface Builder extends AndroidInjector.Factory<BonusesPacksESFragment> {
  }
}
