/*
 * Supplies BrivoZoRepositoryImpl instances, each built from a SyrovelApiService and a Preferences
 * object. The two a_2 sources sit in final fields set once by the constructor, and the factory
 * reads them only inside get().
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class BrivoZoRepositoryImpl_Factory implements d_2<BrivoZoRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  private final a_2<Preferences> preferencesProvider;

  public BrivoZoRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * No instance is kept, so two calls give two distinct repositories, each holding whatever the
   * sources return at that moment.
   */
  @Override
  public BrivoZoRepositoryImpl get() {
    return new BrivoZoRepositoryImpl(apiServiceProvider.get(), preferencesProvider.get());
  }

  public static BrivoZoRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider, a_2<Preferences> preferencesProvider) {
    return new BrivoZoRepositoryImpl_Factory(apiServiceProvider, preferencesProvider);
  }

  public static BrivoZoRepositoryImpl newInstance(SyrovelApiService apiService,
      Preferences preferences) {
    return new BrivoZoRepositoryImpl(apiService, preferences);
  }
}
