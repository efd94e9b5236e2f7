package app.di3;

import dagger.android.AndroidInjector;

import presentation.factories.LanbeZaCardFragment;

/**
 * Dagger injector for LanbeZaCardFragment; Factory builds one per fragment instance.
 */
public interface SheetInjector extends AndroidInjector<LanbeZaCardFragment> {

    /**
     * Binds the injector to this one fragment type.
     */
    interface Factory extends AndroidInjector.Factory<LanbeZaCardFragment> {
    }
}
