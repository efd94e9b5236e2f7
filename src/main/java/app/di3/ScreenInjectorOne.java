/*
 * Dagger AndroidInjector for BonusesPacksFragment, with an empty nested AndroidInjector.Factory
 * Builder.
 */
package app.di3;

import app.bonuses.BonusesPacksFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorOne extends AndroidInjector<BonusesPacksFragment> {

    interface Builder extends AndroidInjector.Factory<BonusesPacksFragment> {

    }
}
