package injection;

import dagger.android.AndroidInjector;
import subscription.SubscriptionDetailsFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a SubscriptionDetailsFragment.
 */
public interface SubscriptionDetailsSubcomponent extends AndroidInjector<SubscriptionDetailsFragment> {

    interface Factory extends AndroidInjector.Factory<SubscriptionDetailsFragment> {
    }
}
