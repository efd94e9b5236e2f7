/*
 * Builds NotificationCounterRepositoryImpl objects from one a_2 handle for the API service: get()
 * reads the handle and passes the value to newInstance, which calls the constructor.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class NotificationCounterRepositoryImpl_Factory implements d_2<NotificationCounterRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public NotificationCounterRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static NotificationCounterRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider) {
    return new NotificationCounterRepositoryImpl_Factory(apiServiceProvider);
  }

  public static NotificationCounterRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new NotificationCounterRepositoryImpl(apiService);
  }

  @Override
  public NotificationCounterRepositoryImpl get() {
    // The handle is read again on every call, so three calls yield three separate repository
    // objects.
    return newInstance(apiServiceProvider.get());
  }
}
