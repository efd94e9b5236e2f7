/*
 * Builds GamesDetailRepositoryImpl objects from one a_2 handle for the API service, which get()
 * reads before handing the value to newInstance and its constructor call.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class GamesDetailRepositoryImpl_Factory implements d_2<GamesDetailRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public GamesDetailRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static GamesDetailRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new GamesDetailRepositoryImpl_Factory(apiServiceProvider);
  }

  /**
   * Callers already holding an API service can build a repository here without any handle.
   */
  public static GamesDetailRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new GamesDetailRepositoryImpl(apiService);
  }

  @Override
  public GamesDetailRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }
}
