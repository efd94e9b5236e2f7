/*
 * Assigns an OfferListAdapter to the offerMapAdapter field of a given OfferMapFragment, so that
 * field must not be private.
 */
package app.injection.base;

import app.injection.errors.OfferListAdapter;

import xd.a_2;

public final class MainFragmentMembersInjector implements a_2<OfferMapFragment> {
  public static void setPresenter(OfferMapFragment instance, OfferListAdapter offerListAdapter) {
    instance.offerMapAdapter = offerListAdapter;
  }
}
