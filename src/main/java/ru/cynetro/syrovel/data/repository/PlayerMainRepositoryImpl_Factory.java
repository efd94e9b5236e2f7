/*
 * Turns one a_2 source of SyrovelApiService into PlayerMainRepositoryImpl objects, building a new
 * one on every get() call.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class PlayerMainRepositoryImpl_Factory implements d_2<PlayerMainRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public PlayerMainRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PlayerMainRepositoryImpl get() {
    return new PlayerMainRepositoryImpl(apiServiceProvider.get());
  }

  public static PlayerMainRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new PlayerMainRepositoryImpl_Factory(apiServiceProvider);
  }

  /**
   * Performs the same construction as get(), but with a service the caller already has, so no
   * source is involved.
   */
  public static PlayerMainRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new PlayerMainRepositoryImpl(apiService);
  }
}
