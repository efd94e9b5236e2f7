/*
 * Builds ProfileRepositoryImpl, which takes eight collaborators: the API service, an
 * OperationsRepository, a PrivilegeLevelsRepository, Preferences, an RtdmHelper, an
 * IsUserLoginObservableProp, a RegisterPushTokenUseCase and a LoggerWrapper. Each collaborator has
 * its own a_2 source kept in a final field. get() reads all eight sources and passes the values to
 * the constructor in a fixed order, while newInstance accepts the eight objects directly and
 * create only stores the sources.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;
import ru.cynetro.syrovel.domain.helpers.LoggerWrapper;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.signin.RegisterPushTokenUseCase;
import ru.cynetro.syrovel.domain.repository.OperationsRepository;
import ru.cynetro.syrovel.domain.repository.PrivilegeLevelsRepository;

public final class ProfileRepositoryImpl_Factory implements d_2<ProfileRepositoryImpl> {
  /**
   * These eight source fields match the ProfileRepositoryImpl constructor parameters one to one
   * and are set once, so a given factory always reads the same sources.
   */
  private final a_2<SyrovelApiService> apiServiceProvider;

  private final a_2<OperationsRepository> operationsRepositoryProvider;

  private final a_2<PrivilegeLevelsRepository> privilegeLevelsRepositoryProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<RtdmHelper> rtdmHelperProvider;

  private final a_2<IsUserLoginObservableProp> isUserLoginObservablePropProvider;

  private final a_2<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider;

  private final a_2<LoggerWrapper> loggerWrapperProvider;

  /**
   * Stores the sources without reading them, so no collaborator is obtained while the factory is
   * being built.
   */
  public ProfileRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider,
      a_2<OperationsRepository> operationsRepositoryProvider,
      a_2<PrivilegeLevelsRepository> privilegeLevelsRepositoryProvider,
      a_2<Preferences> preferencesProvider, a_2<RtdmHelper> rtdmHelperProvider,
      a_2<IsUserLoginObservableProp> isUserLoginObservablePropProvider,
      a_2<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider,
      a_2<LoggerWrapper> loggerWrapperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.operationsRepositoryProvider = operationsRepositoryProvider;
    this.privilegeLevelsRepositoryProvider = privilegeLevelsRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.rtdmHelperProvider = rtdmHelperProvider;
    this.isUserLoginObservablePropProvider = isUserLoginObservablePropProvider;
    this.registerPushTokenUseCaseProvider = registerPushTokenUseCaseProvider;
    this.loggerWrapperProvider = loggerWrapperProvider;
  }

  /**
   * Arguments are evaluated left to right, so the sources are read in this order: API service,
   * operations repository, privilege levels repository, Preferences, RtdmHelper, the login
   * observable, the push token use case, and finally the logger. If any source throws, the later
   * sources are never read and no repository is made.
   */
  @Override
  public ProfileRepositoryImpl get() {
    return new ProfileRepositoryImpl(apiServiceProvider.get(), operationsRepositoryProvider.get(), privilegeLevelsRepositoryProvider.get(), preferencesProvider.get(), rtdmHelperProvider.get(), isUserLoginObservablePropProvider.get(), registerPushTokenUseCaseProvider.get(), loggerWrapperProvider.get());
  }

  /**
   * Static form of the constructor, taking the same eight sources in the same order.
   */
  public static ProfileRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider,
      a_2<OperationsRepository> operationsRepositoryProvider,
      a_2<PrivilegeLevelsRepository> privilegeLevelsRepositoryProvider,
      a_2<Preferences> preferencesProvider, a_2<RtdmHelper> rtdmHelperProvider,
      a_2<IsUserLoginObservableProp> isUserLoginObservablePropProvider,
      a_2<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider,
      a_2<LoggerWrapper> loggerWrapperProvider) {
    return new ProfileRepositoryImpl_Factory(apiServiceProvider, operationsRepositoryProvider, privilegeLevelsRepositoryProvider, preferencesProvider, rtdmHelperProvider, isUserLoginObservablePropProvider, registerPushTokenUseCaseProvider, loggerWrapperProvider);
  }

  /**
   * Lets a caller build the repository from objects it already holds. No source is read, and the
   * arguments reach the constructor in the order get() uses.
   */
  public static ProfileRepositoryImpl newInstance(SyrovelApiService apiService,
      OperationsRepository operationsRepository,
      PrivilegeLevelsRepository privilegeLevelsRepository, Preferences preferences,
      RtdmHelper rtdmHelper, IsUserLoginObservableProp isUserLoginObservableProp,
      RegisterPushTokenUseCase registerPushTokenUseCase, LoggerWrapper loggerWrapper) {
    return new ProfileRepositoryImpl(apiService, operationsRepository, privilegeLevelsRepository, preferences, rtdmHelper, isUserLoginObservableProp, registerPushTokenUseCase, loggerWrapper);
  }
}
