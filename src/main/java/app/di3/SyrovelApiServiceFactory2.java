/*
 * Assembles SyrovelApiService by passing six resolved dependencies to
 * AppModule.provideSyrovelApiService and null-checking the result. The constructor and create only
 * store providers; all resolution happens in get(), which calls each provider once per invocation
 * and hands the values straight to the static provide method.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.device.DeviceMetaInfo;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;
import ru.cynetro.syrovel.data.remote.error.SessionHandler;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.LoggerWrapper;
import logging.LogToNotificationInterceptor;

/**
 * Supplies SyrovelApiService from AppModule with six dependencies. Each is held as a Provider, so
 * none is created until get() runs.
 */
public final class SyrovelApiServiceFactory2 implements ae.d_2<SyrovelApiService> {
  /**
   * Owns the construction logic; this class only gathers and orders arguments for it.
   */
  private final AppModule module;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<DeviceMetaInfo> deviceMetaInfoProvider;

  private final Provider<SessionHandler> sessionHandlerProvider;

  private final Provider<LogToNotificationInterceptor> interceptorProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  private final Provider<LoggerWrapper> loggerWrapperProvider;

  /**
   * Stores references without calling any provider, so building this factory creates no
   * dependencies and checks none of them for null.
   */
  public SyrovelApiServiceFactory2(AppModule module,
      Provider<Preferences> preferencesProvider,
      Provider<DeviceMetaInfo> deviceMetaInfoProvider,
      Provider<SessionHandler> sessionHandlerProvider,
      Provider<LogToNotificationInterceptor> interceptorProvider,
      Provider<ErrorManager> errorManagerProvider,
      Provider<LoggerWrapper> loggerWrapperProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.deviceMetaInfoProvider = deviceMetaInfoProvider;
    this.sessionHandlerProvider = sessionHandlerProvider;
    this.interceptorProvider = interceptorProvider;
    this.errorManagerProvider = errorManagerProvider;
    this.loggerWrapperProvider = loggerWrapperProvider;
  }

  /**
   * Static entry point taking the same arguments in the same order as the constructor, which it
   * calls directly.
   */
  public static SyrovelApiServiceFactory2 create(AppModule module,
      Provider<Preferences> preferencesProvider,
      Provider<DeviceMetaInfo> deviceMetaInfoProvider,
      Provider<SessionHandler> sessionHandlerProvider,
      Provider<LogToNotificationInterceptor> interceptorProvider,
      Provider<ErrorManager> errorManagerProvider,
      Provider<LoggerWrapper> loggerWrapperProvider) {
    return new SyrovelApiServiceFactory2(module, preferencesProvider, deviceMetaInfoProvider, sessionHandlerProvider, interceptorProvider, errorManagerProvider, loggerWrapperProvider);
  }

  /**
   * Parameter order must match AppModule.provideSyrovelApiService. The six types are all distinct,
   * so a swap fails to compile rather than misbinding.
   */
  public static SyrovelApiService provideSyrovelApiService(AppModule instance,
      Preferences preferences, DeviceMetaInfo deviceMetaInfo, SessionHandler sessionHandler,
      LogToNotificationInterceptor interceptor, ErrorManager errorManager, LoggerWrapper loggerWrapper) {
    // The module's return value is checked before being handed back; a null throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSyrovelApiService(preferences, deviceMetaInfo, sessionHandler, interceptor, errorManager, loggerWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SyrovelApiService get() {
    // Providers are called left to right, Preferences first and LoggerWrapper last, so one that
    // throws stops the later ones from running; no value is kept between calls.
    return provideSyrovelApiService(module, preferencesProvider.get(), deviceMetaInfoProvider.get(), sessionHandlerProvider.get(), interceptorProvider.get(), errorManagerProvider.get(), loggerWrapperProvider.get());
  }
}
