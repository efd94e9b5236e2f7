/*
 * Declares the member injector for NotificationsFragment, created through the nested Builder.
 */
package app.di3;

import dagger.android.AndroidInjector;
import notifications.NotificationsFragment;

public interface CatalogSubcomponent extends AndroidInjector<NotificationsFragment> {

    interface Builder extends AndroidInjector.Factory<NotificationsFragment> {
    }
}
