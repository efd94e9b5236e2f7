/*
 * Builds GameAuthTokenRepositoryImpl objects from one a_2 handle for the API service: get() reads
 * the handle and passes its value to newInstance, which calls the constructor.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class GameAuthTokenRepositoryImpl_Factory implements d_2<GameAuthTokenRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public GameAuthTokenRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static GameAuthTokenRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new GameAuthTokenRepositoryImpl_Factory(apiServiceProvider);
  }

  public static GameAuthTokenRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new GameAuthTokenRepositoryImpl(apiService);
  }

  @Override
  public GameAuthTokenRepositoryImpl get() {
    // The handle is read on every call, so two calls give two repository objects.
    return newInstance(apiServiceProvider.get());
  }
}
