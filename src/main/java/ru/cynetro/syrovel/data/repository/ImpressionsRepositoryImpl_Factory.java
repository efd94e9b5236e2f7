/*
 * Builds ImpressionsRepositoryImpl objects from one a_2 handle for the API service, which get()
 * reads and passes to newInstance for the constructor call.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class ImpressionsRepositoryImpl_Factory implements d_2<ImpressionsRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public ImpressionsRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * This only stores the handle and does not read it, so no service is obtained until get().
   */
  public static ImpressionsRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new ImpressionsRepositoryImpl_Factory(apiServiceProvider);
  }

  public static ImpressionsRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new ImpressionsRepositoryImpl(apiService);
  }

  @Override
  public ImpressionsRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }
}
