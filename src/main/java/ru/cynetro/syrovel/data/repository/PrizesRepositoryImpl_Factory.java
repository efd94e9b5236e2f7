/*
 * Produces PrizesRepositoryImpl objects, fetching the SyrovelApiService from the stored a_2 source
 * each time get() runs.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class PrizesRepositoryImpl_Factory implements d_2<PrizesRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public PrizesRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PrizesRepositoryImpl get() {
    return new PrizesRepositoryImpl(apiServiceProvider.get());
  }

  public static PrizesRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new PrizesRepositoryImpl_Factory(apiServiceProvider);
  }

  /**
   * Builds the repository straight from the given service; get() reaches the same constructor
   * after reading its source.
   */
  public static PrizesRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new PrizesRepositoryImpl(apiService);
  }
}
