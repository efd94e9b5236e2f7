/*
 * Builds FlightPaymentViewModel objects from twelve providers, one new object per get(). Nothing
 * is resolved when the factory is made. Each get() asks the eight constructor providers left to
 * right, from the router to preferences, then the four injection providers, which makes twelve
 * provider calls per view model. Fields, constructor parameters, create parameters and constructor
 * arguments all keep the same order, so a new dependency has to go into all four places at the
 * matching position.
 */
package flightbonuses;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.booking.bonuses.FlightPaymentViewModel;
import app.travel.navigation.NavigationRouter;
import app.ui.helpers.StringResolver;
import auth.events.ResultSource;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.flight.AddInsuranceUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.DebitBonusesUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.GetCachedOrderDataUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.GetFlightBonusesBalanceUseCase;

/**
 * Builds a new FlightPaymentViewModel on each get(). The constructor gets the first 8 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class FlightBonusesViewModelFactory implements ae.d_2<FlightPaymentViewModel> {
  /**
   * Its value is the first constructor argument, resolved again on every get().
   */
  private final Provider<NavigationRouter> travelRouterProvider;

  private final Provider<GetCachedOrderDataUseCase> cachedOrderUseCaseProvider;

  private final Provider<GetFlightBonusesBalanceUseCase> getFlightBonusesBalanceUseCaseProvider;

  private final Provider<DebitBonusesUseCase> debitBonusesUseCaseProvider;

  /**
   * Typed as StringResolver; its value is the fifth constructor argument.
   */
  private final Provider<StringResolver> resourceManagerProvider;

  /**
   * Typed as ResultSource; its value is the sixth constructor argument.
   */
  private final Provider<ResultSource> navigationResultEventsProvider;

  private final Provider<AddInsuranceUseCase> addInsuranceUseCaseProvider;

  /**
   * Preferences is the last of the eight constructor arguments. The four providers after it are
   * used only for injection.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Only stores the twelve providers and calls none of them, so a failing one is only noticed in
   * get().
   */
  public FlightBonusesViewModelFactory(Provider<NavigationRouter> travelRouterProvider,
      Provider<GetCachedOrderDataUseCase> cachedOrderUseCaseProvider,
      Provider<GetFlightBonusesBalanceUseCase> getFlightBonusesBalanceUseCaseProvider,
      Provider<DebitBonusesUseCase> debitBonusesUseCaseProvider,
      Provider<StringResolver> resourceManagerProvider,
      Provider<ResultSource> navigationResultEventsProvider,
      Provider<AddInsuranceUseCase> addInsuranceUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.travelRouterProvider = travelRouterProvider;
    this.cachedOrderUseCaseProvider = cachedOrderUseCaseProvider;
    this.getFlightBonusesBalanceUseCaseProvider = getFlightBonusesBalanceUseCaseProvider;
    this.debitBonusesUseCaseProvider = debitBonusesUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.navigationResultEventsProvider = navigationResultEventsProvider;
    this.addInsuranceUseCaseProvider = addInsuranceUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Equivalent to the constructor, with an identical parameter order.
   */
  public static FlightBonusesViewModelFactory create(Provider<NavigationRouter> travelRouterProvider,
      Provider<GetCachedOrderDataUseCase> cachedOrderUseCaseProvider,
      Provider<GetFlightBonusesBalanceUseCase> getFlightBonusesBalanceUseCaseProvider,
      Provider<DebitBonusesUseCase> debitBonusesUseCaseProvider,
      Provider<StringResolver> resourceManagerProvider,
      Provider<ResultSource> navigationResultEventsProvider,
      Provider<AddInsuranceUseCase> addInsuranceUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new FlightBonusesViewModelFactory(travelRouterProvider, cachedOrderUseCaseProvider, getFlightBonusesBalanceUseCaseProvider, debitBonusesUseCaseProvider, resourceManagerProvider, navigationResultEventsProvider, addInsuranceUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public FlightPaymentViewModel get() {
    // All eight Provider type arguments differ, so a wrong order here would not compile. Because
    // evaluation is left to right, a provider that throws keeps the later ones from being asked.
    FlightPaymentViewModel instance = new FlightPaymentViewModel(travelRouterProvider.get(), cachedOrderUseCaseProvider.get(), getFlightBonusesBalanceUseCaseProvider.get(), debitBonusesUseCaseProvider.get(), resourceManagerProvider.get(), navigationResultEventsProvider.get(), addInsuranceUseCaseProvider.get(), preferencesProvider.get());
    // The injections need the finished instance, so they come after construction. If one throws,
    // the view model is discarded.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
