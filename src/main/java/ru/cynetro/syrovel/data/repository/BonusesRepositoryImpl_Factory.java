/*
 * Builds BonusesRepositoryImpl objects from two a_2 handles, one for the API service and one for
 * preferences. create is a static wrapper around the constructor, and get() reads both handles and
 * passes the values to newInstance, which calls the repository constructor.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class BonusesRepositoryImpl_Factory implements d_2<BonusesRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  private final a_2<Preferences> preferencesProvider;

  public BonusesRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static BonusesRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider) {
    return new BonusesRepositoryImpl_Factory(apiServiceProvider, preferencesProvider);
  }

  public static BonusesRepositoryImpl newInstance(SyrovelApiService apiService,
      Preferences preferences) {
    return new BonusesRepositoryImpl(apiService, preferences);
  }

  @Override
  public BonusesRepositoryImpl get() {
    // Both handles are read again on every call, so each call produces a separate repository.
    return newInstance(apiServiceProvider.get(), preferencesProvider.get());
  }
}
