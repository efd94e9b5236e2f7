package injection;

import dagger.android.AndroidInjector;
import purchase.PurchaseFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a PurchaseFragment.
 */
public interface PurchaseSubcomponent extends AndroidInjector<PurchaseFragment> {

    interface Factory extends AndroidInjector.Factory<PurchaseFragment> {
    }
}
