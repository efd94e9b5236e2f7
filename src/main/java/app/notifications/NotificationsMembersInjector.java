/*
 * Static setters that place a FilterAdapter and a NotificationAdapter into NotificationsFragment
 * fields, each call overwriting one field.
 */
package app.notifications;

import listings.FilterAdapter;
import listings.NotificationAdapter;

import xd.a_2;

public final class NotificationsMembersInjector implements a_2<NotificationsFragment> {
  public static void injectSettings(NotificationsFragment instance,
      FilterAdapter searchFiltersAdapter) {
    instance.searchFiltersAdapter = searchFiltersAdapter;
  }

  public static void injectNotificationLink(NotificationsFragment instance,
      NotificationAdapter adapter) {
    instance.adapter = adapter;
  }

}
