/*
 * Builds GiftCertificatesRepositoryImpl objects from one a_2 handle for the API service: get()
 * reads it and forwards the value to newInstance, which calls the constructor.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class GiftCertificatesRepositoryImpl_Factory implements d_2<GiftCertificatesRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public GiftCertificatesRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static GiftCertificatesRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new GiftCertificatesRepositoryImpl_Factory(apiServiceProvider);
  }

  public static GiftCertificatesRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new GiftCertificatesRepositoryImpl(apiService);
  }

  @Override
  public GiftCertificatesRepositoryImpl get() {
    // Nothing is kept between calls, so each call returns a newly constructed repository.
    return newInstance(apiServiceProvider.get());
  }
}
