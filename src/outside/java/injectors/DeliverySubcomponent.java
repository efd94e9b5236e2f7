package injectors;

import dagger.android.AndroidInjector;
import delivery.DeliveryFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a DeliveryFragment.
 */
public interface DeliverySubcomponent extends AndroidInjector<DeliveryFragment> {

    interface Factory extends AndroidInjector.Factory<DeliveryFragment> {
    }
}
