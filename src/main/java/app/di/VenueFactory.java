/*
 * Builds a VenueInfoViewModel on each get() call. The venue use case and preferences go into its
 * constructor, and the error parser, analytics, analytics tracker and error manager are then set
 * on it through ErrorHandlingInjector. The six sources are stored once, by the constructor or by
 * create, and are read only in get().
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
import ru.cynetro.syrovel.domain.interactor.events.GetVenueUseCase;

public final class VenueFactory implements d_2<VenueInfoViewModel> {
  /**
   * Only this field and the next feed the constructor; the other four are injected after the
   * instance exists.
   */
  private final a_2<GetVenueUseCase> getVenueUseCaseProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public VenueFactory(a_2<GetVenueUseCase> getVenueUseCaseProvider, a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider, a_2<ErrorManager> errorManagerProvider) {
    // Stores references only; resolving them waits until get().
    this.getVenueUseCaseProvider = getVenueUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public VenueInfoViewModel get() {
    // If either source throws, no instance is made and no injection runs.
    VenueInfoViewModel instance = new VenueInfoViewModel(getVenueUseCaseProvider.get(), preferencesProvider.get());
    // Runs after construction because it sets values on the built instance.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  /**
   * Forwards the six sources positionally to the constructor, adding no logic of its own.
   */
  public static VenueFactory create(a_2<GetVenueUseCase> getVenueUseCaseProvider,
      a_2<Preferences> preferencesProvider, a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider, a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new VenueFactory(getVenueUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider,
        analyticsTrackerProvider, errorManagerProvider);
  }
}
