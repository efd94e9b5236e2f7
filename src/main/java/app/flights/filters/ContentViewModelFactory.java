/*
 * Produces a FlightFiltersPresenter whenever the dependency framework calls get(). A
 * NavigationRouter and a Preferences go into the constructor. The presenter then gets an error
 * parser, an Analytics, an AnalyticsTracker and an error manager set through
 * ErrorHandlingInjector. All six come from providers saved when the factory was built.
 */
package app.flights.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.travel.navigation.NavigationRouter;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import app.analytics3.ErrorHandlingInjector;

public final class ContentViewModelFactory implements Factory<FlightFiltersPresenter> {
private final Provider<NavigationRouter> contentUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> routerProvider;

  private final Provider<AnalyticsTracker> stateProvider;

  private final Provider<ErrorManager> errorManagerProvider;

public ContentViewModelFactory(Provider<NavigationRouter> contentUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> routerProvider, Provider<AnalyticsTracker> stateProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // Only references are stored here; each provider is first called inside get().
    this.contentUseCaseProvider = contentUseCaseProvider;this.preferencesProvider = preferencesProvider;this.errorParserProvider = errorParserProvider;this.routerProvider = routerProvider;this.stateProvider = stateProvider;this.errorManagerProvider = errorManagerProvider;  }

  public static ContentViewModelFactory create(Provider<NavigationRouter> contentUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> routerProvider, Provider<AnalyticsTracker> stateProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new ContentViewModelFactory(contentUseCaseProvider,preferencesProvider,errorParserProvider,routerProvider,stateProvider,errorManagerProvider);
  }

  @Override
  public FlightFiltersPresenter get() {
    // contentUseCaseProvider yields a NavigationRouter, which is the first constructor argument,
    // placed before Preferences.
    FlightFiltersPresenter instance = new FlightFiltersPresenter( contentUseCaseProvider.get()
         , preferencesProvider.get() );
    // These calls follow construction, so the presenter's constructor runs before the error
    // parser, Analytics, tracker and error manager are set.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // routerProvider gives the Analytics for injectRouter, and stateProvider gives the
    // AnalyticsTracker for injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, routerProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, stateProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
