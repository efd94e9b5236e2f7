package ru.cynetro.syrovel.data.repository.syrovel_3_0;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

/**
 * Builds a new Syrovel30RepositoryImpl on every get(). This class caches nothing, so any single
 * shared instance has to come from whoever holds it.
 */
public final class Syrovel30RepositoryImpl_Factory implements d_2<Syrovel30RepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public Syrovel30RepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public Syrovel30RepositoryImpl get() {
    // A null apiServiceProvider is accepted by the constructor and only fails here, with a
    // NullPointerException.
    return newInstance(apiServiceProvider.get());
  }

  public static Syrovel30RepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new Syrovel30RepositoryImpl_Factory(apiServiceProvider);
  }

  public static Syrovel30RepositoryImpl newInstance(SyrovelApiService apiService) {
    return new Syrovel30RepositoryImpl(apiService);
  }
}
