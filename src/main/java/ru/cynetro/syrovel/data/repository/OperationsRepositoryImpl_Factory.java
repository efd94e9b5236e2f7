/*
 * Provides OperationsRepositoryImpl instances that need only the API service. create stores the
 * a_2 source, get() reads it and builds a repository, and newInstance builds one from a service
 * already in hand.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class OperationsRepositoryImpl_Factory implements d_2<OperationsRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public OperationsRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * The source is read afresh on each call, so a source that returns different services yields
   * repositories bound to different services.
   */
  @Override
  public OperationsRepositoryImpl get() {
    return new OperationsRepositoryImpl(apiServiceProvider.get());
  }

  public static OperationsRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new OperationsRepositoryImpl_Factory(apiServiceProvider);
  }

  public static OperationsRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new OperationsRepositoryImpl(apiService);
  }
}
