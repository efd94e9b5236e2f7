/*
 * Builds InfoStoryRepositoryImpl objects from two a_2 handles, the API service and preferences.
 * The constructor or create stores them, and get() reads both and passes the values to
 * newInstance, which runs the InfoStoryRepositoryImpl constructor.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class InfoStoryRepositoryImpl_Factory implements d_2<InfoStoryRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  private final a_2<Preferences> preferencesProvider;

  public InfoStoryRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static InfoStoryRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider) {
    return new InfoStoryRepositoryImpl_Factory(apiServiceProvider, preferencesProvider);
  }

  public static InfoStoryRepositoryImpl newInstance(SyrovelApiService apiService,
      Preferences preferences) {
    return new InfoStoryRepositoryImpl(apiService, preferences);
  }

  @Override
  public InfoStoryRepositoryImpl get() {
    // Both handles are read on each call, the API service first because arguments are evaluated
    // left to right, and the result is always a new object.
    return newInstance(apiServiceProvider.get(), preferencesProvider.get());
  }
}
