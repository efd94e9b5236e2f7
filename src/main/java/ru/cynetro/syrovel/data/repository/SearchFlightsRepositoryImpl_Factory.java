/*
 * Builds SearchFlightsRepositoryImpl objects from a SyrovelApiService provider and a Preferences
 * provider, resolving both on each get() call. The static create and newInstance give two routes:
 * one through providers, one through dependencies already in hand.
 */
package ru.cynetro.syrovel.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class SearchFlightsRepositoryImpl_Factory implements ae.d_2<SearchFlightsRepositoryImpl> {
  private final Provider<SyrovelApiService> apiServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  public SearchFlightsRepositoryImpl_Factory(Provider<SyrovelApiService> apiServiceProvider,
      Provider<Preferences> preferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SearchFlightsRepositoryImpl get() {
    // No instance is cached, so two get() calls yield two distinct repositories, even if the
    // providers hand back the same service.
    return new SearchFlightsRepositoryImpl(apiServiceProvider.get(), preferencesProvider.get());
  }

  public static SearchFlightsRepositoryImpl_Factory create(
      Provider<SyrovelApiService> apiServiceProvider,
      Provider<Preferences> preferencesProvider) {
    return new SearchFlightsRepositoryImpl_Factory(apiServiceProvider, preferencesProvider);
  }

  public static SearchFlightsRepositoryImpl newInstance(SyrovelApiService apiService,
      Preferences preferences) {
    return new SearchFlightsRepositoryImpl(apiService, preferences);
  }
}
