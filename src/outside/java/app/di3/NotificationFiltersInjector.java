package app.di3;

import dagger.android.AndroidInjector;
import notificationfilters.NotificationFiltersSheet;

/**
 * Dagger AndroidInjector that fills the injected members of a NotificationFiltersSheet.
 */
public interface NotificationFiltersInjector extends AndroidInjector<NotificationFiltersSheet> {

    interface Builder extends AndroidInjector.Factory<NotificationFiltersSheet> {
    }
}
