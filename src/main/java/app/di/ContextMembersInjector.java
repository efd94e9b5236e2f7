/*
 * Holds one static helper that assigns a Context to a VenuesMapFragment's mapContext field.
 */
package app.di;

import ru.alneria.sdk.Context;

import xd.a_2;

public final class ContextMembersInjector implements a_2<VenuesMapFragment> {
  public static void injectMapContext(VenuesMapFragment instance, Context context) {
    instance.mapContext = context;
  }
}
