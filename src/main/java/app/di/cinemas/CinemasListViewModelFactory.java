/*
 * Builds a CinemasViewModel on demand from injected providers. Three of them go to its
 * constructor, and four more are handed afterwards to ErrorHandlingInjector calls that act on the
 * finished instance. No provider is read until get() runs, so creating the factory resolves
 * nothing. Each get() call constructs a new view model rather than reusing a stored one.
 */
package app.di.cinemas;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.events.GetCinemasListUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class CinemasListViewModelFactory implements ae.d_2<CinemasViewModel> {
  /**
   * Providers are stored instead of their values, so every dependency is fetched only when get()
   * runs.
   */
  private final Provider<Router> navigator;

  private final Provider<GetCinemasListUseCase> cinemasListUseCase;

  private final Provider<Preferences> preferences;

  private final Provider<ErrorParser> errorParser;

  private final Provider<Analytics> analytics;

  private final Provider<AnalyticsTracker> eventListener;

  private final Provider<ErrorManager> errorManager;

  public CinemasListViewModelFactory(Provider<Router> navigator,
      Provider<GetCinemasListUseCase> cinemasListUseCase,
      Provider<Preferences> preferences, Provider<ErrorParser> errorParser,
      Provider<Analytics> analytics, Provider<AnalyticsTracker> eventListener,
      Provider<ErrorManager> errorManager) {
    this.navigator = navigator;
    this.cinemasListUseCase = cinemasListUseCase;
    this.preferences = preferences;
    this.errorParser = errorParser;
    this.analytics = analytics;
    this.eventListener = eventListener;
    this.errorManager = errorManager;
  }

  /**
   * Static equivalent of the constructor that adds no checks, so a null provider only surfaces as
   * a NullPointerException when get() dereferences it.
   */
  public static CinemasListViewModelFactory create(Provider<Router> navigator,
      Provider<GetCinemasListUseCase> cinemasListUseCase,
      Provider<Preferences> preferences, Provider<ErrorParser> errorParser,
      Provider<Analytics> analytics, Provider<AnalyticsTracker> eventListener,
      Provider<ErrorManager> errorManager) {
    return new CinemasListViewModelFactory(navigator, cinemasListUseCase, preferences, errorParser, analytics, eventListener, errorManager);
  }

  @Override
  public CinemasViewModel get() {
    // Constructor dependencies come first because the inject calls below need an existing instance
    // to write into. As written, the Analytics value goes to injectRouter and the AnalyticsTracker
    // value goes to injectNavigator.
    CinemasViewModel instance = new CinemasViewModel(navigator.get(), cinemasListUseCase.get(), preferences.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
    ErrorHandlingInjector.injectRouter(instance, analytics.get());
    ErrorHandlingInjector.injectNavigator(instance, eventListener.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
    return instance;
  }
}
