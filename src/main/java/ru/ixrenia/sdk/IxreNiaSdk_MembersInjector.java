/*
 * Copies one value from each of six providers into the matching fields of an IxreNiaSdk instance.
 * A caller can build an injector through create and call injectMembers, which pulls each provider
 * once and passes the result to the per-field static setter. A caller can also call those static
 * setters directly with values it already holds, as DaggerMainComponent does. No value is checked,
 * so a provider that returns null writes null into its field.
 */
package ru.ixrenia.sdk;

import java.util.Map;

import ru.ixrenia.sdk.api.logEvent.LogEvent;
import ru.ixrenia.sdk.api.network.NetworkApi;
import ru.ixrenia.sdk.api.network.entities.Campaign;
import ru.ixrenia.sdk.api.sharedPref.SharedPrefApi;
import ru.ixrenia.sdk.utils.UxSdkSettings;

import dagger.MembersInjector;

import inject.Provider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Writes IxreNiaSdk's fields directly, so those fields must stay non-private and in this same
 * package.
 */
public final class IxreNiaSdk_MembersInjector implements MembersInjector<IxreNiaSdk> {
  /**
   * Source of the campaign map keyed by string. get() is called once per injectMembers call, so
   * whether two instances share one map depends on the provider given here.
   */
  private final Provider<Map<String, Campaign>> mCampaignsProvider;

  private final Provider<UxSdkSettings> mSettingsProvider;

  private final Provider<NetworkApi> mNetworkApiProvider;

  private final Provider<SharedPrefApi> mSharedPrefApiProvider;

  private final Provider<CompositeDisposable> mDisposablesProvider;

  private final Provider<LogEvent> mLogEventProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is created until injectMembers
   * runs.
   */
  public IxreNiaSdk_MembersInjector(
      Provider<Map<String, Campaign>> mCampaignsProvider,
      Provider<UxSdkSettings> mSettingsProvider,
      Provider<NetworkApi> mNetworkApiProvider,
      Provider<SharedPrefApi> mSharedPrefApiProvider,
      Provider<CompositeDisposable> mDisposablesProvider,
      Provider<LogEvent> mLogEventProvider) {
    this.mCampaignsProvider = mCampaignsProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mNetworkApiProvider = mNetworkApiProvider;
    this.mSharedPrefApiProvider = mSharedPrefApiProvider;
    this.mDisposablesProvider = mDisposablesProvider;
    this.mLogEventProvider = mLogEventProvider;
  }

  public static MembersInjector<IxreNiaSdk> create(
      Provider<Map<String, Campaign>> mCampaignsProvider,
      Provider<UxSdkSettings> mSettingsProvider,
      Provider<NetworkApi> mNetworkApiProvider,
      Provider<SharedPrefApi> mSharedPrefApiProvider,
      Provider<CompositeDisposable> mDisposablesProvider,
      Provider<LogEvent> mLogEventProvider) {
    return new IxreNiaSdk_MembersInjector(
        mCampaignsProvider,
        mSettingsProvider,
        mNetworkApiProvider,
        mSharedPrefApiProvider,
        mDisposablesProvider,
        mLogEventProvider);
  }

  /**
   * The providers are read in the listed order, one field at a time. If a get() throws, the fields
   * before it are already written and the later ones keep their previous values.
   */
  @Override
  public void injectMembers(IxreNiaSdk instance) {
    injectMCampaigns(instance, mCampaignsProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    injectMNetworkApi(instance, mNetworkApiProvider.get());
    injectMSharedPrefApi(instance, mSharedPrefApiProvider.get());
    injectMDisposables(instance, mDisposablesProvider.get());
    injectMLogEvent(instance, mLogEventProvider.get());
  }

  /**
   * Plain field write that replaces any earlier value. The same holds for each setter below, which
   * is why repeated injection of one instance is allowed.
   */
  public static void injectMCampaigns(IxreNiaSdk instance, Map<String, Campaign> mCampaigns) {
    instance.mCampaigns = mCampaigns;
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

  public static void injectMDisposables(IxreNiaSdk instance, CompositeDisposable mDisposables) {
    instance.mDisposables = mDisposables;
  }

  public static void injectMLogEvent(IxreNiaSdk instance, LogEvent mLogEvent) {
    instance.mLogEvent = mLogEvent;
  }
}
