/*
 * Creates a TravelCloseViewModel from six providers each time get() is called. The
 * NavigationRouter and the Preferences feed the constructor. Then ErrorHandlingInjector adds the
 * four error-handling values in a fixed order. The factory resolves nothing before get() and asks
 * each provider once per call.
 */
package travelclose;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.di.screens.TravelCloseViewModel;
import app.travel.navigation.NavigationRouter;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

/**
 * Builds a new TravelCloseViewModel on each get(). The constructor gets the first 2 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class TravelCloseViewModelFactory implements ae.d_2<TravelCloseViewModel> {
  /**
   * Final fields, written once in the constructor and read only by get().
   */
  private final Provider<NavigationRouter> travelRouterProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * The types differ per parameter, so the wrong order will not compile. A null provider is not
   * checked here.
   */
  public TravelCloseViewModelFactory(Provider<NavigationRouter> travelRouterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.travelRouterProvider = travelRouterProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Identical in effect to the constructor, giving a new factory per call.
   */
  public static TravelCloseViewModelFactory create(Provider<NavigationRouter> travelRouterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new TravelCloseViewModelFactory(travelRouterProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public TravelCloseViewModel get() {
    // The router provider is asked first, then the Preferences provider. A failure in either
    // leaves nothing built.
    TravelCloseViewModel instance = new TravelCloseViewModel(travelRouterProvider.get(), preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // Analytics is passed to injectRouter, and AnalyticsTracker is passed to injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Handed out only after the last injection has finished.
    return instance;
  }
}
