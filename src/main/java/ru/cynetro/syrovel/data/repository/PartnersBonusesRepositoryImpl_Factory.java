/*
 * Creates PartnersBonusesRepositoryImpl objects, each bound to the SyrovelApiService that its a_2
 * source returns at the moment get() is called.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class PartnersBonusesRepositoryImpl_Factory implements d_2<PartnersBonusesRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public PartnersBonusesRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PartnersBonusesRepositoryImpl get() {
    return new PartnersBonusesRepositoryImpl(apiServiceProvider.get());
  }

  /**
   * Only wraps the source in a new factory. The service is not fetched until get() runs, which may
   * be much later.
   */
  public static PartnersBonusesRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new PartnersBonusesRepositoryImpl_Factory(apiServiceProvider);
  }

  public static PartnersBonusesRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new PartnersBonusesRepositoryImpl(apiService);
  }
}
