/*
 * Creates SearchRepositoryImpl objects whose only dependency, a SyrovelApiService, comes from a
 * provider stored at construction and resolved on each get() call, or is passed directly to
 * newInstance.
 */
package ru.cynetro.syrovel.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class SearchRepositoryImpl_Factory implements ae.d_2<SearchRepositoryImpl> {
  private final Provider<SyrovelApiService> apiServiceProvider;

  public SearchRepositoryImpl_Factory(Provider<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SearchRepositoryImpl get() {
    // A null provider is not rejected when stored; it surfaces as a NullPointerException here.
    return new SearchRepositoryImpl(apiServiceProvider.get());
  }

  public static SearchRepositoryImpl_Factory create(
      Provider<SyrovelApiService> apiServiceProvider) {
    return new SearchRepositoryImpl_Factory(apiServiceProvider);
  }

  public static SearchRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new SearchRepositoryImpl(apiService);
  }
}
