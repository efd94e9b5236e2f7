/*
 * Supplies PlayerRepositoryImpl objects built around a SyrovelApiService. The a_2 source is fixed
 * at construction and read once per get() call.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class PlayerRepositoryImpl_Factory implements d_2<PlayerRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public PlayerRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Nothing is cached here, so repeated calls return distinct repository objects.
   */
  @Override
  public PlayerRepositoryImpl get() {
    return new PlayerRepositoryImpl(apiServiceProvider.get());
  }

  public static PlayerRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new PlayerRepositoryImpl_Factory(apiServiceProvider);
  }

  public static PlayerRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new PlayerRepositoryImpl(apiService);
  }
}
