package app.di3;

import dagger.android.AndroidInjector;
import lanbeza.filters.LanbeZaFiltersFragment;

/**
 * Injector for LanbeZaFiltersFragment, separate from LanbeZaSubcomponent's LanbeZaFragment
 * target.
 */
public interface LanbeZaFiltersSubcomponent extends AndroidInjector<LanbeZaFiltersFragment> {

    interface Builder extends AndroidInjector.Factory<LanbeZaFiltersFragment> {
    }
}
