/*
 * Builds BannersESRepositoryImpl objects from one stored SyrovelApiService source: get() takes a
 * service from that source and passes it to newInstance, which calls the constructor.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class BannersESRepositoryImpl_Factory implements d_2<BannersESRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public BannersESRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BannersESRepositoryImpl get() {
    // Every call creates a new repository. Whether repositories share one service depends on what
    // the stored source returns. If the source is null, the failure surfaces here, because the
    // constructor stores it unchecked.
    return newInstance(apiServiceProvider.get());
  }

  public static BannersESRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new BannersESRepositoryImpl_Factory(apiServiceProvider);
  }

  public static BannersESRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new BannersESRepositoryImpl(apiService);
  }
}
