/*
 * Creates NotificationsRepositoryImpl objects wired to a SyrovelApiService and Preferences. The
 * two a_2 sources sit in final fields, so the same pair serves every get() call on one factory.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class NotificationsRepositoryImpl_Factory implements d_2<NotificationsRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  private final a_2<Preferences> preferencesProvider;

  public NotificationsRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NotificationsRepositoryImpl get() {
    return new NotificationsRepositoryImpl(apiServiceProvider.get(), preferencesProvider.get());
  }

  /**
   * Static shortcut for the constructor. Nothing is read from either source here, so building the
   * factory has no effect on them.
   */
  public static NotificationsRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider, a_2<Preferences> preferencesProvider) {
    return new NotificationsRepositoryImpl_Factory(apiServiceProvider, preferencesProvider);
  }

  public static NotificationsRepositoryImpl newInstance(SyrovelApiService apiService,
      Preferences preferences) {
    return new NotificationsRepositoryImpl(apiService, preferences);
  }
}
