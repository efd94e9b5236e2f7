/*
 * Assembles OrderRepositoryImpl objects from a SyrovelApiService and Preferences. Both come from
 * a_2 sources kept in final fields, and get() reads them in argument order, API service first,
 * before passing the results to the constructor.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class OrderRepositoryImpl_Factory implements d_2<OrderRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  private final a_2<Preferences> preferencesProvider;

  public OrderRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OrderRepositoryImpl get() {
    return new OrderRepositoryImpl(apiServiceProvider.get(), preferencesProvider.get());
  }

  public static OrderRepositoryImpl_Factory create(a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider) {
    return new OrderRepositoryImpl_Factory(apiServiceProvider, preferencesProvider);
  }

  /**
   * Bypasses the sources: the repository receives the caller's objects unchanged, in the same
   * positions get() would place them.
   */
  public static OrderRepositoryImpl newInstance(SyrovelApiService apiService,
      Preferences preferences) {
    return new OrderRepositoryImpl(apiService, preferences);
  }
}
