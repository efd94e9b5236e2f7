/*
 * Builds an EventsForVenueViewModel on each get() call. Three event and cinema use cases plus
 * preferences go into its constructor. The error parser, analytics, analytics tracker and error
 * manager are then set on the finished instance through ErrorHandlingInjector. The eight sources
 * are stored once, by the constructor or by the static create method, and read only inside get(),
 * following the same construct-then-inject sequence as the other view model builders in this
 * package.
 */
package app.di;

import ae.d_2;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.events.GetCinemasByIdUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetEventVenuesDatesUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetEventsForVenueListUseCase;

public final class CinemaEventsFactory implements d_2<EventsForVenueViewModel> {
  /**
   * The first four fields feed the constructor in declaration order; the remaining four are
   * injected after the instance is built.
   */
  private final a_2<GetEventsForVenueListUseCase> getEventsForVenueListUseCaseProvider;

  private final a_2<GetEventVenuesDatesUseCase> getEventVenuesDatesUseCaseProvider;

  private final a_2<GetCinemasByIdUseCase> getCinemasByIdUseCaseProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public CinemaEventsFactory(a_2<GetEventsForVenueListUseCase> getEventsForVenueListUseCaseProvider,
      a_2<GetEventVenuesDatesUseCase> getEventVenuesDatesUseCaseProvider,
      a_2<GetCinemasByIdUseCase> getCinemasByIdUseCaseProvider, a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider, a_2<ErrorManager> errorManagerProvider) {
    // Only stores references; no source is queried until get() is called.
    this.getEventsForVenueListUseCaseProvider = getEventsForVenueListUseCaseProvider;
    this.getEventVenuesDatesUseCaseProvider = getEventVenuesDatesUseCaseProvider;
    this.getCinemasByIdUseCaseProvider = getCinemasByIdUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public EventsForVenueViewModel get() {
    // Constructor arguments are resolved in field order before the object exists; a throwing
    // source stops the build before any injection takes place.
    EventsForVenueViewModel instance = new EventsForVenueViewModel(getEventsForVenueListUseCaseProvider.get(),
        getEventVenuesDatesUseCaseProvider.get(), getCinemasByIdUseCaseProvider.get(), preferencesProvider.get());
    // These calls must follow construction because they set values on the already created
    // instance, so the constructor itself cannot see them.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  /**
   * Forwards all eight sources positionally to the constructor; because each parameter has a
   * distinct type argument, a misordered call does not compile.
   */
  public static CinemaEventsFactory create(a_2<GetEventsForVenueListUseCase> getEventsForVenueListUseCaseProvider,
      a_2<GetEventVenuesDatesUseCase> getEventVenuesDatesUseCaseProvider,
      a_2<GetCinemasByIdUseCase> getCinemasByIdUseCaseProvider, a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider, a_2<ErrorManager> errorManagerProvider) {
    return new CinemaEventsFactory(getEventsForVenueListUseCaseProvider, getEventVenuesDatesUseCaseProvider,
        getCinemasByIdUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider,
        analyticsTrackerProvider, errorManagerProvider);
  }
}
