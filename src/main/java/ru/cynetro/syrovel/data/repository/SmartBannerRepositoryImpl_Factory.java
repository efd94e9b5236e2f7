/*
 * Builds SmartBannerRepositoryImpl objects from three providers, for SyrovelApiService, RtdmHelper
 * and Preferences, kept in final fields and resolved only inside get(). The constructor and create
 * take the providers in that order, and get() passes the resolved values on in the same order.
 */
package ru.cynetro.syrovel.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;

public final class SmartBannerRepositoryImpl_Factory implements ae.d_2<SmartBannerRepositoryImpl> {
  private final Provider<SyrovelApiService> apiServiceProvider;

  private final Provider<RtdmHelper> rtdmHelperProvider;

  private final Provider<Preferences> preferencesProvider;

  public SmartBannerRepositoryImpl_Factory(Provider<SyrovelApiService> apiServiceProvider,
      Provider<RtdmHelper> rtdmHelperProvider, Provider<Preferences> preferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.rtdmHelperProvider = rtdmHelperProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SmartBannerRepositoryImpl get() {
    // Providers are resolved left to right: API service, then helper, then preferences. A fresh
    // repository is built on each call, and if any provider throws, no repository is created.
    return new SmartBannerRepositoryImpl(apiServiceProvider.get(), rtdmHelperProvider.get(), preferencesProvider.get());
  }

  public static SmartBannerRepositoryImpl_Factory create(
      Provider<SyrovelApiService> apiServiceProvider, Provider<RtdmHelper> rtdmHelperProvider,
      Provider<Preferences> preferencesProvider) {
    return new SmartBannerRepositoryImpl_Factory(apiServiceProvider, rtdmHelperProvider, preferencesProvider);
  }

  /**
   * Takes the three dependencies already resolved, in the same order as the providers.
   */
  public static SmartBannerRepositoryImpl newInstance(SyrovelApiService apiService,
      RtdmHelper rtdmHelper, Preferences preferences) {
    return new SmartBannerRepositoryImpl(apiService, rtdmHelper, preferences);
  }
}
