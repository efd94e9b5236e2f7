package app.map;

import app.bonus.di.BonusesFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a BonusesFragment.
 */
public interface BonusesFragmentSubcomponent extends AndroidInjector<BonusesFragment> {

    interface Factory extends AndroidInjector.Factory<BonusesFragment> {
    }
}
