/*
 * Provides one static helper that sets the VenueAdapter kept in a VenuesListEmbeddedFragment's
 * eventVenueSingleAdapter field.
 */
package app.di;

import app.di.events.VenueAdapter;

import xd.a_2;

public final class LocationMembersInjector implements a_2<VenuesListEmbeddedFragment> {
  public static void injectEventVenueSingleAdapter(VenuesListEmbeddedFragment instance, VenueAdapter venueAdapter) {
    instance.eventVenueSingleAdapter = venueAdapter;
  }
}
