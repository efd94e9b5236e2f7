/*
 * Fills a NotificationsESFragment that already exists by assigning straight to its two adapter
 * fields, one static method per field. A null adapter is stored as given.
 */
package notifications;

import searchnotifications.FilterAdapter;
import searchnotifications.NotificationAdapter;
import xd.a_2;

/**
 * Each static method sets one injected field of the given NotificationsESFragment.
 */
public final class NotificationsESMembersInjector implements a_2<NotificationsESFragment> {
  public static void injectFilterAdapter(NotificationsESFragment instance, FilterAdapter searchFiltersAdapter) {
    instance.searchFiltersAdapter = searchFiltersAdapter;
  }

  public static void injectNotificationAdapter(NotificationsESFragment instance, NotificationAdapter adapter) {
    instance.adapter = adapter;
  }
}
