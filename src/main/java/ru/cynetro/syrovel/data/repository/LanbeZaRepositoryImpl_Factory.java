/*
 * Builds LanbeZaRepositoryImpl around a single SyrovelApiService taken from one a_2 source. The
 * source is stored at construction and is not touched until get() runs.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class LanbeZaRepositoryImpl_Factory implements d_2<LanbeZaRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public LanbeZaRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LanbeZaRepositoryImpl get() {
    // Makes another LanbeZaRepositoryImpl on every call, with the API service fetched right then.
    return new LanbeZaRepositoryImpl(apiServiceProvider.get());
  }

  public static LanbeZaRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new LanbeZaRepositoryImpl_Factory(apiServiceProvider);
  }

  /**
   * Skips the source altogether and hands the given service straight to the same constructor that
   * get() uses after reading its source.
   */
  public static LanbeZaRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new LanbeZaRepositoryImpl(apiService);
  }
}
