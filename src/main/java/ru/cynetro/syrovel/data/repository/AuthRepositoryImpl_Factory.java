/*
 * Builds AuthRepositoryImpl objects from five a_2 handles: the API service, preferences, session
 * handler, JWT helper and the login-state observable prop. The constructor and create only store
 * the handles. get() reads all five and forwards the values to newInstance, which runs the
 * AuthRepositoryImpl constructor. Because newInstance is public, code that already holds the five
 * objects can skip the handles.
 */
package ru.cynetro.syrovel.data.repository;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;
import ru.cynetro.syrovel.data.remote.error.SessionHandler;
import ru.cynetro.syrovel.domain.helpers.JWTHelper;

public final class AuthRepositoryImpl_Factory implements d_2<AuthRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<SessionHandler> sessionHandlerProvider;

  private final a_2<JWTHelper> jwtHelperProvider;

  private final a_2<IsUserLoginObservableProp> isUserLoginObservablePropProvider;

  /**
   * The parameter order here, in create and in newInstance must match the fields. The five types
   * all differ, so a mismatch fails to compile rather than wiring in the wrong object.
   */
  public AuthRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider, a_2<SessionHandler> sessionHandlerProvider,
      a_2<JWTHelper> jwtHelperProvider,
      a_2<IsUserLoginObservableProp> isUserLoginObservablePropProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionHandlerProvider = sessionHandlerProvider;
    this.jwtHelperProvider = jwtHelperProvider;
    this.isUserLoginObservablePropProvider = isUserLoginObservablePropProvider;
  }

  public static AuthRepositoryImpl_Factory create(a_2<SyrovelApiService> apiServiceProvider,
      a_2<Preferences> preferencesProvider, a_2<SessionHandler> sessionHandlerProvider,
      a_2<JWTHelper> jwtHelperProvider,
      a_2<IsUserLoginObservableProp> isUserLoginObservablePropProvider) {
    return new AuthRepositoryImpl_Factory(apiServiceProvider, preferencesProvider,
        sessionHandlerProvider, jwtHelperProvider, isUserLoginObservablePropProvider);
  }

  public static AuthRepositoryImpl newInstance(SyrovelApiService apiService,
      Preferences preferences, SessionHandler sessionHandler, JWTHelper jwtHelper,
      IsUserLoginObservableProp isUserLoginObservableProp) {
    return new AuthRepositoryImpl(apiService, preferences, sessionHandler, jwtHelper, isUserLoginObservableProp);
  }

  @Override
  public AuthRepositoryImpl get() {
    // Java evaluates these arguments left to right, so the API service handle is read first and
    // the observable prop handle last, and each call yields a new repository.
    return newInstance(apiServiceProvider.get(), preferencesProvider.get(), sessionHandlerProvider.get(), jwtHelperProvider.get(), isUserLoginObservablePropProvider.get());
  }
}
