/*
 * Builds PartnersESRepositoryImpl objects from a single stored SyrovelApiService source.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class PartnersESRepositoryImpl_Factory implements d_2<PartnersESRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public PartnersESRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PartnersESRepositoryImpl get() {
    // Each call asks the source for a service and constructs a new repository from it. Nothing is
    // cached in the factory.
    return newInstance(apiServiceProvider.get());
  }

  public static PartnersESRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new PartnersESRepositoryImpl_Factory(apiServiceProvider);
  }

  public static PartnersESRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new PartnersESRepositoryImpl(apiService);
  }
}
