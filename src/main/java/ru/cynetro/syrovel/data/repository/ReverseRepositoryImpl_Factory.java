/*
 * Produces ReverseRepositoryImpl objects, each wrapping the SyrovelApiService that the stored a_2
 * source returns at build time.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class ReverseRepositoryImpl_Factory implements d_2<ReverseRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public ReverseRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ReverseRepositoryImpl get() {
    return new ReverseRepositoryImpl(apiServiceProvider.get());
  }

  /**
   * Wraps the given source without reading it. The service is first requested when get() is called
   * on the returned factory.
   */
  public static ReverseRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new ReverseRepositoryImpl_Factory(apiServiceProvider);
  }

  public static ReverseRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new ReverseRepositoryImpl(apiService);
  }
}
