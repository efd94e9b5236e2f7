/*
 * Supplies RecommendationOffersRepositoryImpl objects built around a SyrovelApiService. get()
 * pulls the service from the stored a_2 source, newInstance takes one directly, and create is a
 * static route to the constructor.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class RecommendationOffersRepositoryImpl_Factory implements d_2<RecommendationOffersRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public RecommendationOffersRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * The source is read once per call, so if it makes a new service on each read, each repository
   * gets its own.
   */
  @Override
  public RecommendationOffersRepositoryImpl get() {
    return new RecommendationOffersRepositoryImpl(apiServiceProvider.get());
  }

  public static RecommendationOffersRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new RecommendationOffersRepositoryImpl_Factory(apiServiceProvider);
  }

  public static RecommendationOffersRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new RecommendationOffersRepositoryImpl(apiService);
  }
}
