/*
 * Makes a ThanksViewModel per get() call. Only Preferences goes to its constructor; the remaining
 * four a_2 values are resolved and set on the new instance through ErrorHandlingInjector.
 */
package app.thanks.ui;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class PresenterFactory implements d_2<ThanksViewModel> {

  private final a_2<Preferences> preferences;

  private final a_2<ErrorParser> errorParser;

  private final a_2<Analytics> errorHandler;

  private final a_2<AnalyticsTracker> resourceProvider;

  private final a_2<ErrorManager> errorManager;

  /**
   * Holds five a_2 references; none is resolved until get() runs.
   */
  public PresenterFactory(
      a_2<Preferences> preferences,
      a_2<ErrorParser> errorParser,
      a_2<Analytics> errorHandler,
      a_2<AnalyticsTracker> resourceProvider,
      a_2<ErrorManager> errorManager) {
    this.preferences = preferences;
    this.errorParser = errorParser;
    this.errorHandler = errorHandler;
    this.resourceProvider = resourceProvider;
    this.errorManager = errorManager;
  }

  /**
   * Static shortcut for the five-argument constructor, with the same argument order.
   */
  public static PresenterFactory create(
      a_2<Preferences> preferences,
      a_2<ErrorParser> errorParser,
      a_2<Analytics> errorHandler,
      a_2<AnalyticsTracker> resourceProvider,
      a_2<ErrorManager> errorManager) {
    return new PresenterFactory(
        preferences, errorParser, errorHandler, resourceProvider, errorManager);
  }

  @Override
  public ThanksViewModel get() {
    ThanksViewModel instance = new ThanksViewModel(preferences.get());
    // These run after the one-argument constructor, so ThanksViewModel's constructor cannot use
    // the error parser, Analytics, tracker or ErrorManager.
    ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
    // Analytics from errorHandler goes to injectRouter, and AnalyticsTracker from resourceProvider
    // goes to injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, errorHandler.get());
    ErrorHandlingInjector.injectNavigator(instance, resourceProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
    // Returns a new instance on each call.
    return instance;
  }
}
