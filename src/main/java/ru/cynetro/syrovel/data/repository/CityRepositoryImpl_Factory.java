/*
 * Builds CityRepositoryImpl objects from three a_2 handles: the API service, preferences and an
 * RtdmHelper. get() reads the three in that order and passes them to newInstance, which calls the
 * CityRepositoryImpl constructor. The RtdmHelper arrives only through its handle, and this factory
 * never builds one itself.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;

public final class CityRepositoryImpl_Factory implements d_2<CityRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  private final a_2<Preferences> preferencesProvider;

  /**
   * This field is typed by the RtdmHelper interface rather than a concrete class, so the
   * implementation handed over depends entirely on what this handle returns.
   */
  private final a_2<RtdmHelper> rtdmHelperProvider;

  public CityRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider, a_2<RtdmHelper> rtdmHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.rtdmHelperProvider = rtdmHelperProvider;
  }

  public static CityRepositoryImpl_Factory create(a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider, a_2<RtdmHelper> rtdmHelperProvider) {
    return new CityRepositoryImpl_Factory(apiServiceProvider, preferencesProvider,
        rtdmHelperProvider);
  }

  public static CityRepositoryImpl newInstance(SyrovelApiService apiService,
      Preferences preferences, RtdmHelper rtdmHelper) {
    return new CityRepositoryImpl(apiService, preferences, rtdmHelper);
  }

  @Override
  public CityRepositoryImpl get() {
    return newInstance(apiServiceProvider.get(), preferencesProvider.get(), rtdmHelperProvider.get());
  }
}
