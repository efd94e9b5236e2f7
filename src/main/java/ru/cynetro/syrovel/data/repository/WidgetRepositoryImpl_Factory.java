/*
 * Builds WidgetRepositoryImpl objects from providers of a SyrovelApiService, a
 * SmartBannerRepository and Preferences, all held in final fields and resolved only when get() is
 * called. Because the banner repository comes through its own provider, it is obtained at get()
 * time, not when this factory is made. create and newInstance offer the same construction from
 * providers or from ready dependencies.
 */
package ru.cynetro.syrovel.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;
import ru.cynetro.syrovel.domain.repository.SmartBannerRepository;

public final class WidgetRepositoryImpl_Factory implements ae.d_2<WidgetRepositoryImpl> {
  private final Provider<SyrovelApiService> apiServiceProvider;

  private final Provider<SmartBannerRepository> smartBannerRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  public WidgetRepositoryImpl_Factory(Provider<SyrovelApiService> apiServiceProvider,
      Provider<SmartBannerRepository> smartBannerRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.smartBannerRepositoryProvider = smartBannerRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public WidgetRepositoryImpl get() {
    // Resolution runs left to right, API service first, and a failure in any provider stops the
    // call before a repository exists.
    return new WidgetRepositoryImpl(apiServiceProvider.get(), smartBannerRepositoryProvider.get(), preferencesProvider.get());
  }

  public static WidgetRepositoryImpl_Factory create(
      Provider<SyrovelApiService> apiServiceProvider,
      Provider<SmartBannerRepository> smartBannerRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    return new WidgetRepositoryImpl_Factory(apiServiceProvider, smartBannerRepositoryProvider, preferencesProvider);
  }

  public static WidgetRepositoryImpl newInstance(SyrovelApiService apiService,
      SmartBannerRepository smartBannerRepository, Preferences preferences) {
    return new WidgetRepositoryImpl(apiService, smartBannerRepository, preferences);
  }
}
