/*
 * Builds SellerESRepositoryImpl objects from a single stored SyrovelApiService source.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class SellerESRepositoryImpl_Factory implements d_2<SellerESRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public SellerESRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SellerESRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static SellerESRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    // Equivalent to the public constructor. The source is kept as is and is not read until get()
    // runs.
    return new SellerESRepositoryImpl_Factory(apiServiceProvider);
  }

  public static SellerESRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new SellerESRepositoryImpl(apiService);
  }
}
