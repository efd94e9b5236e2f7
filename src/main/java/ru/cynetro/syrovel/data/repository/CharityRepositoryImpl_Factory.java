/*
 * Builds CharityRepositoryImpl objects from a single a_2 handle for the API service: get() reads
 * it and passes the result to newInstance, which calls the constructor.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class CharityRepositoryImpl_Factory implements d_2<CharityRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public CharityRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static CharityRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new CharityRepositoryImpl_Factory(apiServiceProvider);
  }

  public static CharityRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new CharityRepositoryImpl(apiService);
  }

  @Override
  public CharityRepositoryImpl get() {
    // Nothing is kept between calls, so two calls give two different repository objects.
    return newInstance(apiServiceProvider.get());
  }
}
