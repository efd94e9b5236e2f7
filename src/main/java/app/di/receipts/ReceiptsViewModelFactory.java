/*
 * Produces a FlightOptionsViewModel on each get() call from seven held fields. A Preferences, a
 * ResultSource and a NavigationRouter are passed to its constructor in that order, and the
 * remaining four are assigned afterwards through ErrorHandlingInjector. The constructor and
 * create() only store the fields, so each dependency is obtained per view model when get() runs.
 */
package app.di.receipts;

import ae.d_2;

import app.analytics3.ErrorHandlingInjector;

import if_.a_2;

import app.travel.navigation.NavigationRouter;

import auth.events.ResultSource;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class ReceiptsViewModelFactory implements d_2<FlightOptionsViewModel> {

  private final a_2<Preferences> preferencesProvider;
  private final a_2<ResultSource> resultSourceProvider;
  /**
   * This field is named receiptRepositoryProvider but is typed for NavigationRouter. The type is
   * what decides the value passed as the third constructor argument.
   */
  private final a_2<NavigationRouter> receiptRepositoryProvider;
  private final a_2<ErrorParser> errorParserProvider;
  private final a_2<Analytics> analyticsProvider;
  private final a_2<AnalyticsTracker> appStateProvider;
  private final a_2<ErrorManager> errorManagerProvider;

  public ReceiptsViewModelFactory(a_2<Preferences> preferencesProvider,
      a_2<ResultSource> resultSourceProvider,
      a_2<NavigationRouter> receiptRepositoryProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> appStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.resultSourceProvider = resultSourceProvider;
    this.receiptRepositoryProvider = receiptRepositoryProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.appStateProvider = appStateProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static ReceiptsViewModelFactory create(
      a_2<Preferences> preferencesProvider,
      a_2<ResultSource> resultSourceProvider,
      a_2<NavigationRouter> receiptRepositoryProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> appStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new ReceiptsViewModelFactory(preferencesProvider, resultSourceProvider, receiptRepositoryProvider, errorParserProvider, analyticsProvider, appStateProvider, errorManagerProvider);
  }

  @Override
  public FlightOptionsViewModel get() {
    // The constructor is entered only after all three get() calls return, so if any of them
    // throws, no instance is left behind.
    FlightOptionsViewModel instance = new FlightOptionsViewModel(preferencesProvider.get(), resultSourceProvider.get(), receiptRepositoryProvider.get());
    // As in the other view model factories, these four assignments need a built instance, so they
    // come after construction.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, appStateProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
