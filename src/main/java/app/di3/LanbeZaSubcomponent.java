package app.di3;

import app.home3.LanbeZaFragment;
import dagger.android.AndroidInjector;

/**
 * Injector for LanbeZaFragment; the filters screen uses LanbeZaFiltersSubcomponent instead.
 */
public interface LanbeZaSubcomponent extends AndroidInjector<LanbeZaFragment> {

    interface Builder extends AndroidInjector.Factory<LanbeZaFragment> {
    }
}
