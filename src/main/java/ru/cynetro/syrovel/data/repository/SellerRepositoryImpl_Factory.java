/*
 * Creates SellerRepositoryImpl objects from a single SyrovelApiService provider. get() asks the
 * provider for a service on every call, while newInstance takes the service directly and touches
 * no provider.
 */
package ru.cynetro.syrovel.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class SellerRepositoryImpl_Factory implements ae.d_2<SellerRepositoryImpl> {
  private final Provider<SyrovelApiService> apiServiceProvider;

  public SellerRepositoryImpl_Factory(Provider<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SellerRepositoryImpl get() {
    return new SellerRepositoryImpl(apiServiceProvider.get());
  }

  public static SellerRepositoryImpl_Factory create(
      Provider<SyrovelApiService> apiServiceProvider) {
    return new SellerRepositoryImpl_Factory(apiServiceProvider);
  }

  /**
   * Static and stateless, so it can build a repository without any factory instance.
   */
  public static SellerRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new SellerRepositoryImpl(apiService);
  }
}
