/*
 * Creates RatingProductRepositoryImpl objects that need a SyrovelApiService, taken from one a_2
 * source.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class RatingProductRepositoryImpl_Factory implements d_2<RatingProductRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public RatingProductRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Reads the source on each call and wraps the result in a new repository. Nothing is remembered
   * between calls, so this factory never hands out the same repository twice.
   */
  @Override
  public RatingProductRepositoryImpl get() {
    return new RatingProductRepositoryImpl(apiServiceProvider.get());
  }

  public static RatingProductRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new RatingProductRepositoryImpl_Factory(apiServiceProvider);
  }

  public static RatingProductRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new RatingProductRepositoryImpl(apiService);
  }
}
