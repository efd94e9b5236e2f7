/*
 * Creates VenueRepositoryImpl objects, taking a SyrovelApiService provider at construction and
 * resolving it afresh in each get() call. newInstance builds one straight from a given service.
 */
package ru.cynetro.syrovel.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class VenueRepositoryImpl_Factory implements ae.d_2<VenueRepositoryImpl> {
  private final Provider<SyrovelApiService> apiServiceProvider;

  public VenueRepositoryImpl_Factory(Provider<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public VenueRepositoryImpl get() {
    // Whether repeated calls share one service depends on the provider, but the repository
    // returned is always new.
    return new VenueRepositoryImpl(apiServiceProvider.get());
  }

  public static VenueRepositoryImpl_Factory create(
      Provider<SyrovelApiService> apiServiceProvider) {
    return new VenueRepositoryImpl_Factory(apiServiceProvider);
  }

  public static VenueRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new VenueRepositoryImpl(apiService);
  }
}
