/*
 * Writes a VenuesAdapter straight into the venuesAdapter field of an already created
 * CinemasListScreen.
 */
package app.di.cinemas;

import members.MembersInjector;

public final class CinemasMembersInjector
    implements MembersInjector<CinemasListScreen> {
  public static void injectNavigator(
      CinemasListScreen instance, VenuesAdapter venuesAdapter) {
    instance.venuesAdapter = venuesAdapter;
  }
}
