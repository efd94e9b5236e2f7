/*
 * Sets two adapter fields on an existing TicketsFragment by direct assignment, one per static
 * method; the two methods are independent and may run in either order.
 */
package app.di.events;

import members.MembersInjector;

public final class EventVenuesMembersInjector implements
    MembersInjector<TicketsFragment> {
  public static void injectRouter(TicketsFragment instance,
                                  VenueAdapter eventVenuesAdapter) {
    instance.eventVenuesAdapter = eventVenuesAdapter;
  }

  public static void injectPresenter(TicketsFragment instance, DateSelectorAdapter shortDateAdapter) {
    instance.shortDateAdapter = shortDateAdapter;
  }
}
