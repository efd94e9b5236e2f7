package ru.ixrenia.sdk;

import java.util.Map;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.a_2;
import ru.ixrenia.sdk.api.logEvent.LogEvent;
import ru.ixrenia.sdk.api.network.NetworkApi;
import ru.ixrenia.sdk.api.network.entities.Campaign;
import ru.ixrenia.sdk.api.sharedPref.SharedPrefApi;
import ru.ixrenia.sdk.utils.UxSdkSettings;

/**
 * Sets IxreNiaSdk's @Inject fields, in the style of Dagger's generated members injectors.
 */
public final class IxreNiaSdk_MembersInjector implements MembersInjector<IxreNiaSdk> {
  private final Provider<UxSdkSettings> mSettingsProvider;

  private final Provider<NetworkApi> mNetworkApiProvider;

  private final Provider<SharedPrefApi> mSharedPrefApiProvider;

  private final Provider<a_2> mDisposablesProvider;

  private final Provider<Map<String, Campaign>> mCampaignsProvider;

  private final Provider<LogEvent> mLogEventProvider;

  public IxreNiaSdk_MembersInjector(Provider<UxSdkSettings> mSettingsProvider,
      Provider<NetworkApi> mNetworkApiProvider, Provider<SharedPrefApi> mSharedPrefApiProvider,
      Provider<a_2> mDisposablesProvider, Provider<Map<String, Campaign>> mCampaignsProvider,
      Provider<LogEvent> mLogEventProvider) {
    this.mSettingsProvider = mSettingsProvider;
    this.mNetworkApiProvider = mNetworkApiProvider;
    this.mSharedPrefApiProvider = mSharedPrefApiProvider;
    this.mDisposablesProvider = mDisposablesProvider;
    this.mCampaignsProvider = mCampaignsProvider;
    this.mLogEventProvider = mLogEventProvider;
  }

  @Override
  public void injectMembers(IxreNiaSdk instance) {
    injectMSettings(instance, mSettingsProvider.get());
    injectMNetworkApi(instance, mNetworkApiProvider.get());
    injectMSharedPrefApi(instance, mSharedPrefApiProvider.get());
    injectMDisposables(instance, mDisposablesProvider.get());
    injectMCampaigns(instance, mCampaignsProvider.get());
    injectMLogEvent(instance, mLogEventProvider.get());
  }

  public static void injectMSettings(IxreNiaSdk instance, UxSdkSettings mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectMNetworkApi(IxreNiaSdk instance, NetworkApi mNetworkApi) {
    instance.mNetworkApi = mNetworkApi;
  }

  public static void injectMSharedPrefApi(IxreNiaSdk instance, SharedPrefApi mSharedPrefApi) {
    instance.mSharedPrefApi = mSharedPrefApi;
  }

  public static void injectMDisposables(IxreNiaSdk instance, a_2 mDisposables) {
    instance.mDisposables = mDisposables;
  }

  public static void injectMCampaigns(IxreNiaSdk instance, Map<String, Campaign> mCampaigns) {
    instance.mCampaigns = mCampaigns;
  }

  public static void injectMLogEvent(IxreNiaSdk instance, LogEvent mLogEvent) {
    instance.mLogEvent = mLogEvent;
  }
}
