/*
 * Supplies SharedPrefApi from MainModule.getSharedPrefApi, given an Application and a Gson, and
 * fails on null. Both dependencies are read on every get(), Application first, then Gson.
 */
package ru.ixrenia.sdk.di.modules;

import daggerinternal.Factory;
import daggerinternal.Preconditions;

import android.app.Application;

import javax.inject.Provider;

import com.google.gson.Gson;

import ru.ixrenia.sdk.api.sharedPref.SharedPrefApi;

public final class MainModule_GetSharedPrefApiFactory implements Factory<SharedPrefApi> {
  private final MainModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public MainModule_GetSharedPrefApiFactory(MainModule module,
      Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SharedPrefApi get() {
    // Resolving Gson here may first create the NetworkApi, because the Gson provider needs one.
    return getSharedPrefApi(module, applicationProvider.get(), gsonProvider.get());
  }

  public static MainModule_GetSharedPrefApiFactory create(MainModule module,
      Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
    return new MainModule_GetSharedPrefApiFactory(module, applicationProvider, gsonProvider);
  }

  public static SharedPrefApi getSharedPrefApi(MainModule instance, Application application,
      Gson gson) {
    return Preconditions.checkNotNull(instance.getSharedPrefApi(application, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
