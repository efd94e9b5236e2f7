/*
 * Builds EventRepositoryImpl objects from one a_2 handle for the API service: get() reads the
 * handle and passes the value to newInstance, which calls the constructor.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class EventRepositoryImpl_Factory implements d_2<EventRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  public EventRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static EventRepositoryImpl_Factory create(a_2<SyrovelApiService> apiServiceProvider) {
    return new EventRepositoryImpl_Factory(apiServiceProvider);
  }

  /**
   * This can be used on its own when an API service is already held, bypassing the handle.
   */
  public static EventRepositoryImpl newInstance(SyrovelApiService apiService) {
    return new EventRepositoryImpl(apiService);
  }

  @Override
  public EventRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }
}
