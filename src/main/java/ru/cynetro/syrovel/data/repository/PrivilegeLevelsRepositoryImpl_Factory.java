/*
 * Builds PrivilegeLevelsRepositoryImpl objects whose only input is a SyrovelApiService. create and
 * the constructor store the a_2 source without reading it. get() reads the source and constructs a
 * repository, and newInstance constructs one from a given service.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class PrivilegeLevelsRepositoryImpl_Factory implements d_2<PrivilegeLevelsRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public PrivilegeLevelsRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Every call reads the source again and returns a new repository.
   */
  @Override
  public PrivilegeLevelsRepositoryImpl get() {
    return new PrivilegeLevelsRepositoryImpl(apiServiceProvider.get());
  }

  public static PrivilegeLevelsRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new PrivilegeLevelsRepositoryImpl_Factory(apiServiceProvider);
  }

  public static PrivilegeLevelsRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new PrivilegeLevelsRepositoryImpl(apiService);
  }
}
