package app.map;

import dagger.android.AndroidInjector;
import notifications.NotificationDetailsFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a NotificationDetailsFragment.
 */
public interface NotificationDetailsFragmentSubcomponent extends AndroidInjector<NotificationDetailsFragment> {

    interface Factory extends AndroidInjector.Factory<NotificationDetailsFragment> {
    }
}
