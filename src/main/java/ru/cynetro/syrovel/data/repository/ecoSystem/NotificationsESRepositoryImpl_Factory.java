/*
 * Builds NotificationsESRepositoryImpl objects from a single stored SyrovelApiService source.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class NotificationsESRepositoryImpl_Factory implements d_2<NotificationsESRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public NotificationsESRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NotificationsESRepositoryImpl get() {
    // A new repository is constructed on each call. The service comes from the source at call
    // time, not when the factory is built.
    return newInstance(apiServiceProvider.get());
  }

  public static NotificationsESRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new NotificationsESRepositoryImpl_Factory(apiServiceProvider);
  }

  public static NotificationsESRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new NotificationsESRepositoryImpl(apiService);
  }
}
