package injection;

import dagger.android.AndroidInjector;
import purchase.PurchaseOptionsFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a PurchaseOptionsFragment.
 */
public interface PurchaseOptionsSubcomponent extends AndroidInjector<PurchaseOptionsFragment> {

    interface Factory extends AndroidInjector.Factory<PurchaseOptionsFragment> {
    }
}
