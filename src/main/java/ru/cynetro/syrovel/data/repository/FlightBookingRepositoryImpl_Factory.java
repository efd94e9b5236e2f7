/*
 * Builds FlightBookingRepositoryImpl objects from two a_2 handles, one for the API service and one
 * for preferences. The constructor or create stores them, and get() reads both and hands the
 * values to newInstance, which runs the repository constructor.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class FlightBookingRepositoryImpl_Factory implements d_2<FlightBookingRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  private final a_2<Preferences> preferencesProvider;

  public FlightBookingRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static FlightBookingRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider) {
    return new FlightBookingRepositoryImpl_Factory(apiServiceProvider, preferencesProvider);
  }

  public static FlightBookingRepositoryImpl newInstance(SyrovelApiService apiService,
      Preferences preferences) {
    return new FlightBookingRepositoryImpl(apiService, preferences);
  }

  @Override
  public FlightBookingRepositoryImpl get() {
    // Each call reads both handles afresh, the API service first, and returns a separate
    // repository.
    return newInstance(apiServiceProvider.get(), preferencesProvider.get());
  }
}
