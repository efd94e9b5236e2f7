/*
 * Builds MelvoZoRepositoryImpl objects from one a_2 handle for the API service, which get() reads
 * before passing the value to newInstance, the direct constructor call.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

/**
 * Each get() returns a separate MelvoZoRepositoryImpl, and nothing is cached in this
 * factory.
 */
public final class MelvoZoRepositoryImpl_Factory implements d_2<MelvoZoRepositoryImpl> {
  /**
   * This field is final and set once, and because it has no null check, a null handle fails only
   * when get() dereferences it.
   */
  private final a_2<SyrovelApiService> apiServiceProvider;

  public MelvoZoRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MelvoZoRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new MelvoZoRepositoryImpl_Factory(apiServiceProvider);
  }

  public static MelvoZoRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new MelvoZoRepositoryImpl(apiService);
  }

  @Override
  public MelvoZoRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }
}
