package app.di3;

import app.home.BrivoZoEsFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a BrivoZoEsFragment.
 */
public interface BrivoZoEsInjector extends AndroidInjector<BrivoZoEsFragment> {

    interface Builder extends AndroidInjector.Factory<BrivoZoEsFragment> {
    }
}
