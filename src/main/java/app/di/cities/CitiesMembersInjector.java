/*
 * Offers a static hook that stores a CitiesAdapter in a CitiesFragment's citiesAdapter field.
 */
package app.di.cities;

import xd.a_2;

public final class CitiesMembersInjector implements a_2<CitiesFragment> {
  public static void injectDelegate(CitiesFragment instance, CitiesAdapter delegate) {
    instance.citiesAdapter = delegate;
  }
}
