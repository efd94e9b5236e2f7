/*
 * Supplies Gson by first pulling a NetworkApi from its provider and passing it to
 * MainModule.getGson, failing if the module returns null. get() resolves the NetworkApi each time
 * it runs, so a cached NetworkApi provider makes Gson reuse that same instance.
 */
package ru.ixrenia.sdk.di.modules;

import daggerinternal.Factory;
import daggerinternal.Preconditions;

import javax.inject.Provider;

import com.google.gson.Gson;

import ru.ixrenia.sdk.api.network.NetworkApi;

public final class MainModule_GetGsonFactory implements Factory<Gson> {
  private final MainModule module;

  private final Provider<NetworkApi> networkApiProvider;

  public MainModule_GetGsonFactory(MainModule module, Provider<NetworkApi> networkApiProvider) {
    this.module = module;
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public Gson get() {
    return getGson(module, networkApiProvider.get());
  }

  public static MainModule_GetGsonFactory create(MainModule module, Provider<NetworkApi> networkApiProvider) {
    return new MainModule_GetGsonFactory(module, networkApiProvider);
  }

  public static Gson getGson(MainModule instance, NetworkApi networkApi) {
    return Preconditions.checkNotNull(instance.getGson(networkApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
