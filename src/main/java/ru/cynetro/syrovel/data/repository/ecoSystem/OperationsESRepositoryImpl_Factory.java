/*
 * Builds OperationsESRepositoryImpl objects from a single stored SyrovelApiService source.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class OperationsESRepositoryImpl_Factory implements d_2<OperationsESRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public OperationsESRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OperationsESRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static OperationsESRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new OperationsESRepositoryImpl_Factory(apiServiceProvider);
  }

  /**
   * Constructs the repository straight from a ready service. get() reaches this method after
   * reading its source.
   */
  public static OperationsESRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new OperationsESRepositoryImpl(apiService);
  }
}
