/*
 * Creates TravelSettingsRepositoryImpl objects. The single SyrovelApiService provider is stored
 * when the factory is made and asked for a service on each get() call, so the factory can be built
 * before the service itself is needed.
 */
package ru.cynetro.syrovel.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class TravelSettingsRepositoryImpl_Factory implements ae.d_2<TravelSettingsRepositoryImpl> {
  private final Provider<SyrovelApiService> apiServiceProvider;

  public TravelSettingsRepositoryImpl_Factory(Provider<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TravelSettingsRepositoryImpl get() {
    return new TravelSettingsRepositoryImpl(apiServiceProvider.get());
  }

  public static TravelSettingsRepositoryImpl_Factory create(
      Provider<SyrovelApiService> apiServiceProvider) {
    return new TravelSettingsRepositoryImpl_Factory(apiServiceProvider);
  }

  /**
   * Bypasses the provider, for callers that already hold the service.
   */
  public static TravelSettingsRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new TravelSettingsRepositoryImpl(apiService);
  }
}
