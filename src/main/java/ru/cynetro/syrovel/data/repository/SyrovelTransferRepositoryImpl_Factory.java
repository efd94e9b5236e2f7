/*
 * Creates SyrovelTransferRepositoryImpl objects, holding one SyrovelApiService provider that is
 * resolved only when get() is called, so building the factory itself asks for no service. Both
 * static helpers forward straight to a constructor.
 */
package ru.cynetro.syrovel.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class SyrovelTransferRepositoryImpl_Factory implements ae.d_2<SyrovelTransferRepositoryImpl> {
  private final Provider<SyrovelApiService> apiServiceProvider;

  public SyrovelTransferRepositoryImpl_Factory(Provider<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SyrovelTransferRepositoryImpl get() {
    // Each call yields a new repository around whatever service the provider returns at that
    // moment.
    return new SyrovelTransferRepositoryImpl(apiServiceProvider.get());
  }

  public static SyrovelTransferRepositoryImpl_Factory create(
      Provider<SyrovelApiService> apiServiceProvider) {
    return new SyrovelTransferRepositoryImpl_Factory(apiServiceProvider);
  }

  public static SyrovelTransferRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new SyrovelTransferRepositoryImpl(apiService);
  }
}
