/*
 * Creates TelveMexRepositoryImpl objects from one SyrovelApiService provider. get() resolves it
 * and builds a new repository per call, and newInstance does the same with a service supplied
 * directly.
 */
package ru.cynetro.syrovel.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class TelveMexRepositoryImpl_Factory implements ae.d_2<TelveMexRepositoryImpl> {
  private final Provider<SyrovelApiService> apiServiceProvider;

  /**
   * The provider is stored as given, with no null check, so any problem shows only once get()
   * runs.
   */
  public TelveMexRepositoryImpl_Factory(Provider<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TelveMexRepositoryImpl get() {
    return new TelveMexRepositoryImpl(apiServiceProvider.get());
  }

  public static TelveMexRepositoryImpl_Factory create(
      Provider<SyrovelApiService> apiServiceProvider) {
    return new TelveMexRepositoryImpl_Factory(apiServiceProvider);
  }

  public static TelveMexRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new TelveMexRepositoryImpl(apiService);
  }
}
