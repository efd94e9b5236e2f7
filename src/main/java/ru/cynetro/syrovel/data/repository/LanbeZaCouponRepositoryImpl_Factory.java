/*
 * Produces LanbeZaCouponRepositoryImpl objects that need an API service and Preferences. Callers
 * either use create and then get(), which pulls both values from a_2 sources at build time, or
 * call newInstance with objects they already hold.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class LanbeZaCouponRepositoryImpl_Factory implements d_2<LanbeZaCouponRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  private final a_2<Preferences> preferencesProvider;

  public LanbeZaCouponRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * The order matters only if the sources have side effects: the API service is fetched first,
   * then Preferences, and then the constructor runs.
   */
  @Override
  public LanbeZaCouponRepositoryImpl get() {
    return new LanbeZaCouponRepositoryImpl(apiServiceProvider.get(), preferencesProvider.get());
  }

  public static LanbeZaCouponRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider, a_2<Preferences> preferencesProvider) {
    return new LanbeZaCouponRepositoryImpl_Factory(apiServiceProvider, preferencesProvider);
  }

  public static LanbeZaCouponRepositoryImpl newInstance(SyrovelApiService apiService,
      Preferences preferences) {
    return new LanbeZaCouponRepositoryImpl(apiService, preferences);
  }
}
