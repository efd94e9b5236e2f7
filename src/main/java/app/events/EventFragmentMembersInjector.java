/*
 * Static setters that each store one adapter directly into an EventCardFragment field, overwriting
 * any earlier value.
 */
package app.events;

import xd.a_2;

public final class EventFragmentMembersInjector implements a_2<EventCardFragment> {
  /**
   * Sets only the fragment's labelAdapter field.
   */
  public static void injectRouter(EventCardFragment instance, EventLabelAdapter labelAdapter) {
    instance.labelAdapter = labelAdapter;
  }

  public static void injectAdapter(EventCardFragment instance, ContentBlocksAdapter contentBlocksAdapter) {
    instance.contentBlocksAdapter = contentBlocksAdapter;
  }

  /**
   * Stores the MediaAdapter in viewPagerAdapter.
   */
  public static void injectTracker(EventCardFragment instance, MediaAdapter viewPagerAdapter) {
    instance.viewPagerAdapter = viewPagerAdapter;
  }

}
