package injectors;

import dagger.android.AndroidInjector;
import notifications.NotificationsFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a NotificationsFragment.
 */
public interface NotificationsSubcomponent extends AndroidInjector<NotificationsFragment> {

    interface Factory extends AndroidInjector.Factory<NotificationsFragment> {
    }
}
