/*
 * Builds BonusesESRepositoryImpl objects from two stored sources, one yielding SyrovelApiService
 * and one yielding Preferences. get() takes a value from each and forwards both to newInstance.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class BonusesESRepositoryImpl_Factory implements d_2<BonusesESRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  private final a_2<Preferences> preferencesProvider;

  public BonusesESRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BonusesESRepositoryImpl get() {
    // Java evaluates arguments left to right, so the service source is queried before the
    // preferences source. Each call constructs a separate repository.
    return newInstance(apiServiceProvider.get(), preferencesProvider.get());
  }

  public static BonusesESRepositoryImpl_Factory create(a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider) {
    return new BonusesESRepositoryImpl_Factory(apiServiceProvider, preferencesProvider);
  }

  /**
   * Callers that already hold a service and preferences can build a repository here without going
   * through the stored sources.
   */
  public static BonusesESRepositoryImpl newInstance(SyrovelApiService apiService,
      Preferences preferences) {
    return new BonusesESRepositoryImpl(apiService, preferences);
  }
}
