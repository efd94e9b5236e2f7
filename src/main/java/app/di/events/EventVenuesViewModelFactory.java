/*
 * Creates an EventVenuesViewModel each time get() is called. The two venue use cases and
 * preferences go to its constructor, and then the ErrorParser, Analytics, AnalyticsTracker and
 * ErrorManager values are applied through ErrorHandlingInjector. Providers are held unresolved, so
 * nothing is fetched before get().
 */
package app.di.events;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.events.GetEventVenuesDatesUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetVenuesForEventListUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class EventVenuesViewModelFactory implements ae.d_2<EventVenuesViewModel> {
  /**
   * Each field keeps a Provider rather than the dependency itself; the value is drawn from it
   * inside get().
   */
  private final Provider<GetVenuesForEventListUseCase> getVenuesUseCase;

  private final Provider<GetEventVenuesDatesUseCase> getVenuesDatesUseCase;

  private final Provider<Preferences> preferences;

  private final Provider<ErrorParser> errorParser;

  /**
   * Holds the Analytics provider, whose value get() hands to injectRouter.
   */
  private final Provider<Analytics> navigator;

  private final Provider<AnalyticsTracker> eventListener;

  private final Provider<ErrorManager> errorManager;

  public EventVenuesViewModelFactory(Provider<GetVenuesForEventListUseCase> getVenuesUseCase,
      Provider<GetEventVenuesDatesUseCase> getVenuesDatesUseCase,
      Provider<Preferences> preferences, Provider<ErrorParser> errorParser,
      Provider<Analytics> navigator, Provider<AnalyticsTracker> eventListener,
      Provider<ErrorManager> errorManager) {
    this.getVenuesUseCase = getVenuesUseCase;
    this.getVenuesDatesUseCase = getVenuesDatesUseCase;
    this.preferences = preferences;
    this.errorParser = errorParser;
    this.navigator = navigator;
    this.eventListener = eventListener;
    this.errorManager = errorManager;
  }

  /**
   * Same as calling the constructor. Null providers are stored as they are and only fail when
   * get() calls them.
   */
  public static EventVenuesViewModelFactory create(
      Provider<GetVenuesForEventListUseCase> getVenuesUseCase,
      Provider<GetEventVenuesDatesUseCase> getVenuesDatesUseCase,
      Provider<Preferences> preferences, Provider<ErrorParser> errorParser,
      Provider<Analytics> navigator, Provider<AnalyticsTracker> eventListener,
      Provider<ErrorManager> errorManager) {
    return new EventVenuesViewModelFactory(getVenuesUseCase, getVenuesDatesUseCase, preferences, errorParser, navigator, eventListener, errorManager);
  }

  @Override
  public EventVenuesViewModel get() {
    // The view model must exist before the member injections, which write into this instance, so
    // each get() produces a separate, fully injected object.
    EventVenuesViewModel instance = new EventVenuesViewModel(getVenuesUseCase.get(), getVenuesDatesUseCase.get(), preferences.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
    ErrorHandlingInjector.injectRouter(instance, navigator.get());
    ErrorHandlingInjector.injectNavigator(instance, eventListener.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
    return instance;
  }
}
