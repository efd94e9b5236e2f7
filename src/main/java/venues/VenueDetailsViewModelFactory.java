/*
 * Turns six stored providers into a VenueDetailsViewModel, with the cicerone Router and the
 * preferences as constructor arguments. The constructor and the static create() only store
 * providers. All lookups happen in get(), one per provider on each call, so whether routers or
 * preferences are shared is up to the provider bindings.
 */
package venues;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.di.VenueDetailsViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.terrakok.cicerone.Router;

/**
 * Builds a new VenueDetailsViewModel on each get(). The constructor gets the first 2 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class VenueDetailsViewModelFactory implements ae.d_2<VenueDetailsViewModel> {
  private final Provider<Router> routerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * The parameter order here, router before preferences, is the order in which get() passes the
   * two values to the view model's constructor.
   */
  public VenueDetailsViewModelFactory(Provider<Router> routerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.routerProvider = routerProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Delegates straight to the constructor and keeps nothing of its own.
   */
  public static VenueDetailsViewModelFactory create(Provider<Router> routerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new VenueDetailsViewModelFactory(routerProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public VenueDetailsViewModel get() {
    // The view model exists before the four injector calls below, so code in its constructor sees
    // none of the injected error-handling or analytics objects yet.
    VenueDetailsViewModel instance = new VenueDetailsViewModel(routerProvider.get(), preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    // The error manager is injected last. Any injector call that throws stops get() before the
    // instance is returned.
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
