/*
 * Builds RecommendationOffersESRepositoryImpl objects from a single stored SyrovelApiService
 * source.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class RecommendationOffersESRepositoryImpl_Factory implements d_2<RecommendationOffersESRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public RecommendationOffersESRepositoryImpl_Factory(
      a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RecommendationOffersESRepositoryImpl get() {
    // Reads the source anew on every call, so repeated calls give separate repositories, each
    // built with whatever service the source returns at that time.
    return newInstance(apiServiceProvider.get());
  }

  public static RecommendationOffersESRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new RecommendationOffersESRepositoryImpl_Factory(apiServiceProvider);
  }

  public static RecommendationOffersESRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new RecommendationOffersESRepositoryImpl(apiService);
  }
}
