/*
 * Creates UpdateAppRepositoryImpl objects from one SyrovelApiService provider, resolved on each
 * get() call. create mirrors the constructor, and newInstance accepts the service itself.
 */
package ru.cynetro.syrovel.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class UpdateAppRepositoryImpl_Factory implements ae.d_2<UpdateAppRepositoryImpl> {
  private final Provider<SyrovelApiService> apiServiceProvider;

  public UpdateAppRepositoryImpl_Factory(Provider<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UpdateAppRepositoryImpl get() {
    // Nothing is cached here, so every call both resolves the provider and allocates a new
    // repository.
    return new UpdateAppRepositoryImpl(apiServiceProvider.get());
  }

  public static UpdateAppRepositoryImpl_Factory create(
      Provider<SyrovelApiService> apiServiceProvider) {
    return new UpdateAppRepositoryImpl_Factory(apiServiceProvider);
  }

  public static UpdateAppRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new UpdateAppRepositoryImpl(apiService);
  }
}
