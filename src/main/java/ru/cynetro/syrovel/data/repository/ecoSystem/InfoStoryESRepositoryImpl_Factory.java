/*
 * Builds InfoStoryESRepositoryImpl objects from stored SyrovelApiService and Preferences sources,
 * read in that order on every get() call.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;

public final class InfoStoryESRepositoryImpl_Factory implements d_2<InfoStoryESRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  private final a_2<Preferences> preferencesProvider;

  public InfoStoryESRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public InfoStoryESRepositoryImpl get() {
    return newInstance(apiServiceProvider.get(), preferencesProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor. It stores the two sources without
   * checking them, so a null argument only fails later, inside get().
   */
  public static InfoStoryESRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider, a_2<Preferences> preferencesProvider) {
    return new InfoStoryESRepositoryImpl_Factory(apiServiceProvider, preferencesProvider);
  }

  public static InfoStoryESRepositoryImpl newInstance(SyrovelApiService apiService,
      Preferences preferences) {
    return new InfoStoryESRepositoryImpl(apiService, preferences);
  }
}
