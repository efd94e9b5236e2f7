/*
 * Builds ProfileESRepositoryImpl objects from seven stored sources: the API service, an
 * OperationsESRepository, Preferences, RtdmHelper, the login observable prop,
 * RegisterPushTokenUseCase and LoggerWrapper. The factory keeps only these sources. On each get()
 * it reads all seven in constructor order and passes the values to newInstance. The constructor,
 * create and newInstance all take the same seven items in the same order.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;
import ru.cynetro.syrovel.domain.helpers.LoggerWrapper;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.signin.RegisterPushTokenUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.OperationsESRepository;

public final class ProfileESRepositoryImpl_Factory implements d_2<ProfileESRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  private final a_2<OperationsESRepository> operationsESRepositoryProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<RtdmHelper> rtdmHelperProvider;

  private final a_2<IsUserLoginObservableProp> isUserLoginObservablePropProvider;

  private final a_2<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider;

  private final a_2<LoggerWrapper> loggerWrapperProvider;

  /**
   * The parameter order must match newInstance and the ProfileESRepositoryImpl constructor.
   * Several parameters share the wrapper type, so swapping two sources of the same element type
   * would still compile.
   */
  public ProfileESRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider,
      a_2<OperationsESRepository> operationsESRepositoryProvider,
      a_2<Preferences> preferencesProvider, a_2<RtdmHelper> rtdmHelperProvider,
      a_2<IsUserLoginObservableProp> isUserLoginObservablePropProvider,
      a_2<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider,
      a_2<LoggerWrapper> loggerWrapperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.operationsESRepositoryProvider = operationsESRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.rtdmHelperProvider = rtdmHelperProvider;
    this.isUserLoginObservablePropProvider = isUserLoginObservablePropProvider;
    this.registerPushTokenUseCaseProvider = registerPushTokenUseCaseProvider;
    this.loggerWrapperProvider = loggerWrapperProvider;
  }

  @Override
  public ProfileESRepositoryImpl get() {
    // The seven sources are read left to right, from the API service through to the logger, and
    // each is read exactly once per call. If one throws, the sources after it are never read and
    // no repository is built.
    return newInstance(apiServiceProvider.get(), operationsESRepositoryProvider.get(), preferencesProvider.get(), rtdmHelperProvider.get(), isUserLoginObservablePropProvider.get(), registerPushTokenUseCaseProvider.get(), loggerWrapperProvider.get());
  }

  public static ProfileESRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider,
      a_2<OperationsESRepository> operationsESRepositoryProvider,
      a_2<Preferences> preferencesProvider, a_2<RtdmHelper> rtdmHelperProvider,
      a_2<IsUserLoginObservableProp> isUserLoginObservablePropProvider,
      a_2<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider,
      a_2<LoggerWrapper> loggerWrapperProvider) {
    return new ProfileESRepositoryImpl_Factory(apiServiceProvider, operationsESRepositoryProvider, preferencesProvider, rtdmHelperProvider, isUserLoginObservablePropProvider, registerPushTokenUseCaseProvider, loggerWrapperProvider);
  }

  public static ProfileESRepositoryImpl newInstance(SyrovelApiService apiService,
      OperationsESRepository operationsESRepository, Preferences preferences,
      RtdmHelper rtdmHelper, IsUserLoginObservableProp isUserLoginObservableProp,
      RegisterPushTokenUseCase registerPushTokenUseCase, LoggerWrapper loggerWrapper) {
    // Passes the seven values straight through in the order received. Callers holding ready
    // objects can use this without any stored sources.
    return new ProfileESRepositoryImpl(apiService, operationsESRepository, preferences, rtdmHelper, isUserLoginObservableProp, registerPushTokenUseCase, loggerWrapper);
  }
}
