/*
 * Declares the member injector for NotificationsESFragment; its nested Builder's create returns
 * one.
 */
package app.di3;

import dagger.android.AndroidInjector;
import notifications.NotificationsESFragment;

public interface PartnerSubcomponent extends AndroidInjector<NotificationsESFragment> {

    interface Builder extends AndroidInjector.Factory<NotificationsESFragment> {
    }
}
