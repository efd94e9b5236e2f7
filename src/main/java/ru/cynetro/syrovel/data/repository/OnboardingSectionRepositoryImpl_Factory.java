/*
 * Makes OnboardingSectionRepositoryImpl objects that depend only on a SyrovelApiService, read from
 * one a_2 source when get() runs.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class OnboardingSectionRepositoryImpl_Factory implements d_2<OnboardingSectionRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public OnboardingSectionRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Each call builds a new repository and nothing is cached, so callers that want one shared
   * instance must keep the result themselves.
   */
  @Override
  public OnboardingSectionRepositoryImpl get() {
    return new OnboardingSectionRepositoryImpl(apiServiceProvider.get());
  }

  public static OnboardingSectionRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new OnboardingSectionRepositoryImpl_Factory(apiServiceProvider);
  }

  public static OnboardingSectionRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new OnboardingSectionRepositoryImpl(apiService);
  }
}
