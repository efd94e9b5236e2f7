/*
 * Builds RtdmHelperImpl objects from four a_2 handles that hold the API service, preferences,
 * device meta info and session handler. The constructor or create only stores the handles. Each
 * get() reads all four in declaration order and passes the values to newInstance, which calls the
 * RtdmHelperImpl constructor. newInstance can also be called directly when the four dependencies
 * are already at hand.
 */
package ru.cynetro.syrovel.data.helper;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.device.DeviceMetaInfo;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;
import ru.cynetro.syrovel.data.remote.error.SessionHandler;

public final class RtdmHelperImpl_Factory implements d_2<RtdmHelperImpl> {
  /**
   * These fields are final and set once, and nothing checks them for null, so a null handle shows
   * up as a NullPointerException only when get() runs.
   */
  private final a_2<SyrovelApiService> apiServiceProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<DeviceMetaInfo> deviceMetaInfoProvider;

  private final a_2<SessionHandler> sessionHandlerProvider;

  public RtdmHelperImpl_Factory(a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider,
      a_2<DeviceMetaInfo> deviceMetaInfoProvider,
      a_2<SessionHandler> sessionHandlerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.deviceMetaInfoProvider = deviceMetaInfoProvider;
    this.sessionHandlerProvider = sessionHandlerProvider;
  }

  public static RtdmHelperImpl_Factory create(a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider, a_2<DeviceMetaInfo> deviceMetaInfoProvider,
      a_2<SessionHandler> sessionHandlerProvider) {
    return new RtdmHelperImpl_Factory(apiServiceProvider, preferencesProvider,
        deviceMetaInfoProvider, sessionHandlerProvider);
  }

  public static RtdmHelperImpl newInstance(SyrovelApiService apiService, Preferences preferences,
      DeviceMetaInfo deviceMetaInfo, SessionHandler sessionHandler) {
    return new RtdmHelperImpl(apiService, preferences, deviceMetaInfo, sessionHandler);
  }

  @Override
  public RtdmHelperImpl get() {
    // Three get() calls mean three reads of each handle and three distinct RtdmHelperImpl objects.
    return newInstance(apiServiceProvider.get(), preferencesProvider.get(),
        deviceMetaInfoProvider.get(), sessionHandlerProvider.get());
  }
}
