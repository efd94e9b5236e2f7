/*
 * Builds a VenueSearchViewModel on each get() call from seven stored sources. The venues-for-event
 * and cinema-list use cases plus preferences go into the constructor. The error parser, analytics,
 * analytics tracker and error manager are set afterwards through ErrorHandlingInjector. The
 * sources are fixed when the factory is made, directly or through create, and are read only inside
 * get().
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
import ru.cynetro.syrovel.domain.interactor.events.GetCinemasListUseCase;
import ru.cynetro.syrovel.domain.interactor.events.GetVenuesForEventListUseCase;

public final class EventsListFactory implements d_2<VenueSearchViewModel> {
  /**
   * Together with the next two fields, this supplies the constructor arguments in declaration
   * order; the last four fields are injected instead.
   */
  private final a_2<GetVenuesForEventListUseCase> getVenuesForEventListUseCaseProvider;

  private final a_2<GetCinemasListUseCase> getCinemasListUseCaseProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public EventsListFactory(a_2<GetVenuesForEventListUseCase> getVenuesForEventListUseCaseProvider,
      a_2<GetCinemasListUseCase> getCinemasListUseCaseProvider, a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider, a_2<ErrorManager> errorManagerProvider) {
    // References are stored as given; nothing is fetched from them here.
    this.getVenuesForEventListUseCaseProvider = getVenuesForEventListUseCaseProvider;
    this.getCinemasListUseCaseProvider = getCinemasListUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public VenueSearchViewModel get() {
    // A new view model is built on every call; if a source throws here, the build stops before any
    // injection.
    VenueSearchViewModel instance = new VenueSearchViewModel(getVenuesForEventListUseCaseProvider.get(),
        getCinemasListUseCaseProvider.get(), preferencesProvider.get());
    // Injection must come after construction because it writes onto the existing instance.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  /**
   * Forwards the seven sources positionally; the distinct type arguments turn any misordering into
   * a compile error.
   */
  public static EventsListFactory create(a_2<GetVenuesForEventListUseCase> getVenuesForEventListUseCaseProvider,
      a_2<GetCinemasListUseCase> getCinemasListUseCaseProvider, a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider, a_2<ErrorManager> errorManagerProvider) {
    return new EventsListFactory(getVenuesForEventListUseCaseProvider, getCinemasListUseCaseProvider,
        preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }
}
