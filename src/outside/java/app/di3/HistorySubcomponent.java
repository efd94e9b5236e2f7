package app.di3;

import dagger.android.AndroidInjector;
import history.HistoryFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a HistoryFragment.
 */
public interface HistorySubcomponent extends AndroidInjector<HistoryFragment> {

    interface Factory extends AndroidInjector.Factory<HistoryFragment> {
    }
}
