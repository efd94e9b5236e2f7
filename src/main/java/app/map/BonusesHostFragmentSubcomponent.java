package app.map;

import app.bonuses.BonusesHostFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a BonusesHostFragment.
 */
public interface BonusesHostFragmentSubcomponent extends AndroidInjector<BonusesHostFragment> {

    interface Factory extends AndroidInjector.Factory<BonusesHostFragment> {
    }
}
