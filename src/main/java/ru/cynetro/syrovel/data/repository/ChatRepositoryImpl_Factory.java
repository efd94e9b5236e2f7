/*
 * Builds ChatRepositoryImpl objects from two a_2 handles, the API service and a
 * ChatEnabledObservableProp. The constructor and create only store them. get() reads both and
 * forwards the values to newInstance, so the new repository receives whatever object the second
 * handle yields.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.observableprops.ChatEnabledObservableProp;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class ChatRepositoryImpl_Factory implements d_2<ChatRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  private final a_2<ChatEnabledObservableProp> chatEnabledObservablePropProvider;

  public ChatRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider,
      a_2<ChatEnabledObservableProp> chatEnabledObservablePropProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.chatEnabledObservablePropProvider = chatEnabledObservablePropProvider;
  }

  public static ChatRepositoryImpl_Factory create(a_2<SyrovelApiService> apiServiceProvider,
      a_2<ChatEnabledObservableProp> chatEnabledObservablePropProvider) {
    return new ChatRepositoryImpl_Factory(apiServiceProvider, chatEnabledObservablePropProvider);
  }

  public static ChatRepositoryImpl newInstance(SyrovelApiService apiService, ChatEnabledObservableProp chatEnabledObservableProp) {
    return new ChatRepositoryImpl(apiService, chatEnabledObservableProp);
  }

  @Override
  public ChatRepositoryImpl get() {
    // The API service handle is read before the chat prop handle, because arguments are evaluated
    // left to right, and every call gives a new repository.
    return newInstance(apiServiceProvider.get(), chatEnabledObservablePropProvider.get());
  }
}
