package injection;

import dagger.android.AndroidInjector;
import subscription.SubscriptionFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a SubscriptionFragment.
 */
public interface SubscriptionSubcomponent extends AndroidInjector<SubscriptionFragment> {

    interface Factory extends AndroidInjector.Factory<SubscriptionFragment> {
    }
}
