package app.di3;

import app.dalbedex.BrivoZoPurchaseFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a BrivoZoPurchaseFragment.
 */
public interface BrivoZoPurchaseInjector extends AndroidInjector<BrivoZoPurchaseFragment> {

    interface Builder extends AndroidInjector.Factory<BrivoZoPurchaseFragment> {
    }
}
