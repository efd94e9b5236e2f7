/*
 * Builds CouponsRepositoryImpl objects from one a_2 handle for the API service: get() reads it and
 * passes the value to newInstance, which calls the constructor.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class CouponsRepositoryImpl_Factory implements d_2<CouponsRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public CouponsRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * This only stores the handle, and the service is first read when get() runs.
   */
  public static CouponsRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new CouponsRepositoryImpl_Factory(apiServiceProvider);
  }

  public static CouponsRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new CouponsRepositoryImpl(apiService);
  }

  @Override
  public CouponsRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }
}
