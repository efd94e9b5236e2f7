/*
 * Builds GiftCertificateDetailRepositoryImpl objects from one a_2 handle for the API service:
 * get() reads the handle and passes the value to newInstance, which calls the constructor.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class GiftCertificateDetailRepositoryImpl_Factory implements d_2<GiftCertificateDetailRepositoryImpl> {
  /**
   * This field is final and assigned once, and it is not checked for null, so a null handle fails
   * only when get() dereferences it.
   */
  private final a_2<SyrovelApiService> apiServiceProvider;

  public GiftCertificateDetailRepositoryImpl_Factory(
      a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static GiftCertificateDetailRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new GiftCertificateDetailRepositoryImpl_Factory(apiServiceProvider);
  }

  public static GiftCertificateDetailRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new GiftCertificateDetailRepositoryImpl(apiService);
  }

  @Override
  public GiftCertificateDetailRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }
}
