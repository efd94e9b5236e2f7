/*
 * Builds BrivoZoLevelRepositoryImpl objects from two stored a_2 sources, one for the
 * SyrovelApiService and one for Preferences. create only stores the sources. get() reads both
 * sources and constructs a fresh repository, while newInstance takes ready objects and calls the
 * constructor directly.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class BrivoZoLevelRepositoryImpl_Factory implements d_2<BrivoZoLevelRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  private final a_2<Preferences> preferencesProvider;

  public BrivoZoLevelRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Java evaluates arguments left to right, so on each call the API service is read before
   * Preferences.
   */
  @Override
  public BrivoZoLevelRepositoryImpl get() {
    return new BrivoZoLevelRepositoryImpl(apiServiceProvider.get(), preferencesProvider.get());
  }

  public static BrivoZoLevelRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider, a_2<Preferences> preferencesProvider) {
    return new BrivoZoLevelRepositoryImpl_Factory(apiServiceProvider, preferencesProvider);
  }

  public static BrivoZoLevelRepositoryImpl newInstance(SyrovelApiService apiService,
      Preferences preferences) {
    return new BrivoZoLevelRepositoryImpl(apiService, preferences);
  }
}
