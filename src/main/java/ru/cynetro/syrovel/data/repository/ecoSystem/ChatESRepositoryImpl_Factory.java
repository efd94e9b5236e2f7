/*
 * Builds ChatESRepositoryImpl objects from two stored sources: a SyrovelApiService and a
 * ChatEnabledObservableProp. get() takes one value from each in that order and hands them to
 * newInstance.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.observableprops.ChatEnabledObservableProp;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class ChatESRepositoryImpl_Factory implements d_2<ChatESRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  /**
   * This source is read once for each repository built, so the repository sees whatever prop
   * object the source returns at that moment.
   */
  private final a_2<ChatEnabledObservableProp> chatEnabledObservablePropProvider;

  public ChatESRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider,
      a_2<ChatEnabledObservableProp> chatEnabledObservablePropProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.chatEnabledObservablePropProvider = chatEnabledObservablePropProvider;
  }

  @Override
  public ChatESRepositoryImpl get() {
    // Arguments are evaluated left to right, so the API service is fetched first. A null source
    // here throws NullPointerException before any repository is created.
    return newInstance(apiServiceProvider.get(), chatEnabledObservablePropProvider.get());
  }

  public static ChatESRepositoryImpl_Factory create(a_2<SyrovelApiService> apiServiceProvider,
      a_2<ChatEnabledObservableProp> chatEnabledObservablePropProvider) {
    return new ChatESRepositoryImpl_Factory(apiServiceProvider, chatEnabledObservablePropProvider);
  }

  public static ChatESRepositoryImpl newInstance(SyrovelApiService apiService,
      ChatEnabledObservableProp chatEnabledObservableProp) {
    return new ChatESRepositoryImpl(apiService, chatEnabledObservableProp);
  }
}
