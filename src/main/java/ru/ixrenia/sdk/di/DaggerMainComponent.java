/*
 * Builds the SDK's dependency graph and fills an IxreNiaSdk instance from it. The Builder collects
 * an Application and an app id and rejects null for either; build() then creates a fresh
 * MainModule and runs initialize, which wires each factory to the providers it needs. Every
 * module-backed provider is wrapped in DoubleCheck, so each value is made at most once per
 * component and then shared. For example, the NetworkApi written into the SDK is the same object
 * passed to the Gson factory. inject reads each provider and writes the six fields through the
 * static setters of IxreNiaSdk_MembersInjector.
 */
package ru.ixrenia.sdk.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import daggerinternal.Preconditions;

import android.app.Application;

import javax.inject.Provider;

import java.util.Map;

import com.google.gson.Gson;

import ru.ixrenia.sdk.IxreNiaSdk;
import ru.ixrenia.sdk.IxreNiaSdk_MembersInjector;
import ru.ixrenia.sdk.api.logEvent.LogEvent;
import ru.ixrenia.sdk.api.network.NetworkApi;
import ru.ixrenia.sdk.api.network.entities.Campaign;
import ru.ixrenia.sdk.api.sharedPref.SharedPrefApi;
import ru.ixrenia.sdk.di.modules.MainModule;
import ru.ixrenia.sdk.di.modules.MainModule_GetCampaignsFactory;
import ru.ixrenia.sdk.di.modules.MainModule_GetCompositeDisposableFactory;
import ru.ixrenia.sdk.di.modules.MainModule_GetGsonFactory;
import ru.ixrenia.sdk.di.modules.MainModule_GetLogEventFactory;
import ru.ixrenia.sdk.di.modules.MainModule_GetNetworkApiFactory;
import ru.ixrenia.sdk.di.modules.MainModule_GetSharedPrefApiFactory;
import ru.ixrenia.sdk.di.modules.MainModule_GetUxSdkSettingsFactory;
import ru.ixrenia.sdk.utils.UxSdkSettings;

import io.reactivex.disposables.CompositeDisposable;

public final class DaggerMainComponent implements MainComponent {
  /**
   * Constant provider that returns the Application given to the builder. It needs no DoubleCheck
   * because the value already exists.
   */
  private Provider<Application> setApplicationProvider;

  private Provider<Map<String, Campaign>> getCampaignsProvider;

  private Provider<UxSdkSettings> getUxSdkSettingsProvider;

  private Provider<NetworkApi> getNetworkApiProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<SharedPrefApi> getSharedPrefApiProvider;

  private Provider<CompositeDisposable> getCompositeDisposableProvider;

  private Provider<LogEvent> getLogEventProvider;

  private DaggerMainComponent(MainModule mainModuleParam, Application setApplicationParam,
      String setAppIdParam) {

    initialize(mainModuleParam, setApplicationParam, setAppIdParam);
  }

  public static MainComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Creates nothing yet; it only links factories, and the module is called on a provider's first
   * get(). Each provider must be assigned before any factory that captures it, since the factory
   * keeps the field's current value. For instance, setApplicationProvider precedes the NetworkApi
   * and SharedPrefApi factories, and getGsonProvider precedes SharedPrefApi. Moving an assignment
   * below its user would hand that factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final MainModule mainModuleParam, final Application setApplicationParam,
      final String setAppIdParam) {
    this.getCampaignsProvider =
        DoubleCheck.provider(MainModule_GetCampaignsFactory.create(mainModuleParam));
    this.getUxSdkSettingsProvider =
        DoubleCheck.provider(MainModule_GetUxSdkSettingsFactory.create(mainModuleParam));
    this.setApplicationProvider = InstanceFactory.create(setApplicationParam);
    this.getNetworkApiProvider =
        DoubleCheck.provider(MainModule_GetNetworkApiFactory.create(mainModuleParam, setApplicationProvider));
    this.getGsonProvider =
        DoubleCheck.provider(MainModule_GetGsonFactory.create(mainModuleParam, getNetworkApiProvider));
    this.getSharedPrefApiProvider =
        DoubleCheck.provider(
            MainModule_GetSharedPrefApiFactory.create(
                mainModuleParam, setApplicationProvider, getGsonProvider));
    this.getCompositeDisposableProvider =
        DoubleCheck.provider(MainModule_GetCompositeDisposableFactory.create(mainModuleParam));
    this.getLogEventProvider =
        DoubleCheck.provider(
            MainModule_GetLogEventFactory.create(mainModuleParam, getUxSdkSettingsProvider));
  }

  /**
   * Calling this on two SDK instances gives both the same cached objects, because every provider
   * is a DoubleCheck.
   */
  @Override
  public void inject(IxreNiaSdk ixreNiaSdk) {
    injectIxreNiaSdk(ixreNiaSdk);
  }

  /**
   * Reading getSharedPrefApiProvider triggers Gson creation, which in turn reads the NetworkApi
   * cached on the previous line rather than building another. The returned instance is unused by
   * inject.
   */
  private IxreNiaSdk injectIxreNiaSdk(IxreNiaSdk instance) {
    IxreNiaSdk_MembersInjector.injectMCampaigns(instance, getCampaignsProvider.get());
    IxreNiaSdk_MembersInjector.injectMSettings(instance, getUxSdkSettingsProvider.get());
    IxreNiaSdk_MembersInjector.injectMNetworkApi(instance, getNetworkApiProvider.get());
    IxreNiaSdk_MembersInjector.injectMSharedPrefApi(instance, getSharedPrefApiProvider.get());
    IxreNiaSdk_MembersInjector.injectMDisposables(instance, getCompositeDisposableProvider.get());
    IxreNiaSdk_MembersInjector.injectMLogEvent(instance, getLogEventProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build. A missing value fails in build, and a null argument
   * fails in the setter itself.
   */
  private static final class Builder implements MainComponent.Builder {
    private Application setApplication;

    private String setAppId;

    @Override
    public MainComponent build() {
      Preconditions.checkBuilderRequirement(setApplication, Application.class);
      Preconditions.checkBuilderRequirement(setAppId, String.class);
      // A new MainModule per build means two components share no cached objects.
      return new DaggerMainComponent(new MainModule(), setApplication, setAppId);
    }

    @Override
    public Builder setApplication(Application setApplicationParam) {
      this.setApplication = Preconditions.checkNotNull(setApplicationParam);
      return this;
    }

    @Override
    public Builder setAppId(String setAppIdParam) {
      this.setAppId = Preconditions.checkNotNull(setAppIdParam);
      return this;
    }
  }
}
