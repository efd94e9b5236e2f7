/*
 * Builds a ParentViewModel on each get() call. The parent router and preferences go into its
 * constructor, and the error parser, analytics, analytics tracker and error manager are then set
 * through ErrorHandlingInjector. Six sources are held from construction or create and read only
 * inside get().
 */
package app.di;

import ae.d_2;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.navigation.ParentRouter;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

public final class CinemaFactory implements d_2<ParentViewModel> {
  /**
   * This field and the preferences field are the only constructor inputs; the remaining four are
   * injected afterwards.
   */
  private final a_2<ParentRouter> parentRouterProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public CinemaFactory(a_2<ParentRouter> parentRouterProvider, a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider, a_2<ErrorManager> errorManagerProvider) {
    // Stores the given references without querying them.
    this.parentRouterProvider = parentRouterProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public ParentViewModel get() {
    // A throwing source here aborts the build before any injector call runs.
    ParentViewModel instance = new ParentViewModel(parentRouterProvider.get(), preferencesProvider.get());
    // Must follow construction because it writes into the instance just created.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  /**
   * Forwards the six sources positionally to the constructor.
   */
  public static CinemaFactory create(a_2<ParentRouter> parentRouterProvider,
      a_2<Preferences> preferencesProvider, a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider, a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new CinemaFactory(parentRouterProvider, preferencesProvider, errorParserProvider, analyticsProvider,
        analyticsTrackerProvider, errorManagerProvider);
  }
}
