/*
 * Turns five stored providers into a WebViewViewModel whose constructor takes only the
 * preferences. The constructor and the static create() keep the providers without calling them.
 * get() asks each provider once per call, so the view model's dependencies are new or shared
 * exactly as those providers are bound.
 */
package webview;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import travel.webview.WebViewViewModel;

/**
 * Builds a new WebViewViewModel on each get(). The constructor gets the first 1 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class WebViewViewModelFactory implements ae.d_2<WebViewViewModel> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * The arguments are not checked. A null provider surfaces as a NullPointerException the first
   * time get() reaches it.
   */
  public WebViewViewModelFactory(Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static equivalent of the constructor. It holds no cache, so repeated calls give distinct
   * factories.
   */
  public static WebViewViewModelFactory create(Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new WebViewViewModelFactory(preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public WebViewViewModel get() {
    // The view model is built before any injector call, so its constructor runs before the error
    // parser, the analytics objects and the error manager are handed over.
    WebViewViewModel instance = new WebViewViewModel(preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    // Any exception from these four calls propagates out of get(), and the instance is lost.
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
