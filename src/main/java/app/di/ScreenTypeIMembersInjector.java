/*
 * Provides one static helper that stores a VenuesAdapter into a ScreenTypeI's venuesAdapter field.
 */
package app.di;

import app.di.cinemas.VenuesAdapter;

import xd.a_2;

public final class ScreenTypeIMembersInjector implements a_2<ScreenTypeI> {
  public static void injectVenuesAdapter(ScreenTypeI instance, VenuesAdapter venuesAdapter) {
    instance.venuesAdapter = venuesAdapter;
  }
}
