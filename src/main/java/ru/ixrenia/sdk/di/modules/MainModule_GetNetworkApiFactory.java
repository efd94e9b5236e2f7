/*
 * Supplies the NetworkApi by passing the Application from its provider to MainModule.getNetworkApi
 * and failing if null comes back. This factory is the root of the Gson and SharedPrefApi chain,
 * since the Gson factory asks for a NetworkApi and SharedPrefApi asks for Gson.
 */
package ru.ixrenia.sdk.di.modules;

import daggerinternal.Factory;
import daggerinternal.Preconditions;

import android.app.Application;

import javax.inject.Provider;

import ru.ixrenia.sdk.api.network.NetworkApi;

public final class MainModule_GetNetworkApiFactory implements Factory<NetworkApi> {
  private final MainModule module;

  private final Provider<Application> applicationProvider;

  public MainModule_GetNetworkApiFactory(MainModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkApi get() {
    return getNetworkApi(module, applicationProvider.get());
  }

  public static MainModule_GetNetworkApiFactory create(MainModule module, Provider<Application> applicationProvider) {
    return new MainModule_GetNetworkApiFactory(module, applicationProvider);
  }

  public static NetworkApi getNetworkApi(MainModule instance, Application application) {
    return Preconditions.checkNotNull(instance.getNetworkApi(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
