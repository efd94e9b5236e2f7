/*
 * Creates WhiteLabelConfigRepositoryImpl objects from one SyrovelApiService provider. get()
 * resolves the provider and wraps the result in a new repository each time. create and newInstance
 * are static shortcuts, the first for providers and the second for a service already resolved.
 */
package ru.cynetro.syrovel.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class WhiteLabelConfigRepositoryImpl_Factory implements ae.d_2<WhiteLabelConfigRepositoryImpl> {
  /**
   * Final, so the factory always resolves the same provider it was built with.
   */
  private final Provider<SyrovelApiService> apiServiceProvider;

  public WhiteLabelConfigRepositoryImpl_Factory(Provider<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WhiteLabelConfigRepositoryImpl get() {
    return new WhiteLabelConfigRepositoryImpl(apiServiceProvider.get());
  }

  public static WhiteLabelConfigRepositoryImpl_Factory create(
      Provider<SyrovelApiService> apiServiceProvider) {
    return new WhiteLabelConfigRepositoryImpl_Factory(apiServiceProvider);
  }

  public static WhiteLabelConfigRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new WhiteLabelConfigRepositoryImpl(apiService);
  }
}
