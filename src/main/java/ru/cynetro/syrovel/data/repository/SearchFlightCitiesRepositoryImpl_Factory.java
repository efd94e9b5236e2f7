/*
 * Builds SearchFlightCitiesRepositoryImpl objects from two providers, one for SyrovelApiService
 * and one for Preferences. Both providers are stored at construction and resolved only when get()
 * runs. create wraps the constructor, and newInstance skips the providers and takes ready
 * dependencies.
 */
package ru.cynetro.syrovel.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class SearchFlightCitiesRepositoryImpl_Factory implements ae.d_2<SearchFlightCitiesRepositoryImpl> {
  private final Provider<SyrovelApiService> apiServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  public SearchFlightCitiesRepositoryImpl_Factory(Provider<SyrovelApiService> apiServiceProvider,
      Provider<Preferences> preferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SearchFlightCitiesRepositoryImpl get() {
    // Each call resolves both providers afresh and returns a new repository. Arguments are
    // evaluated left to right, so the API service provider is asked first.
    return new SearchFlightCitiesRepositoryImpl(apiServiceProvider.get(), preferencesProvider.get());
  }

  public static SearchFlightCitiesRepositoryImpl_Factory create(
      Provider<SyrovelApiService> apiServiceProvider,
      Provider<Preferences> preferencesProvider) {
    return new SearchFlightCitiesRepositoryImpl_Factory(apiServiceProvider, preferencesProvider);
  }

  public static SearchFlightCitiesRepositoryImpl newInstance(SyrovelApiService apiService,
      Preferences preferences) {
    return new SearchFlightCitiesRepositoryImpl(apiService, preferences);
  }
}
