/*
 * Builds a new StorySlidesViewModel per get() call from five stored providers. Only Preferences
 * reaches the constructor, while the error parser, Analytics, AnalyticsTracker and ErrorManager
 * are attached afterwards through static ErrorHandlingInjector calls. No provider is queried until
 * get() runs.
 */
package app.stories;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class CommonViewModelFactory implements ae.d_2<StorySlidesViewModel> {
  private final Provider<Preferences> preferences;

  private final Provider<ErrorParser> errorParser;

  private final Provider<Analytics> analytics;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<ErrorManager> errorManager;

  public CommonViewModelFactory(
      Provider<Preferences> preferences,
      Provider<ErrorParser> errorParser,
      Provider<Analytics> analytics,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<ErrorManager> errorManager) {
    this.preferences = preferences;
    this.errorParser = errorParser;
    this.analytics = analytics;
    this.analyticsTracker = analyticsTracker;
    this.errorManager = errorManager;
  }

  /**
   * Same as the constructor; returns a new factory each time, holding the providers unresolved.
   */
  public static CommonViewModelFactory create(
      Provider<Preferences> preferences,
      Provider<ErrorParser> errorParser,
      Provider<Analytics> analytics,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<ErrorManager> errorManager) {
    return new CommonViewModelFactory(
        preferences, errorParser, analytics, analyticsTracker, errorManager);
  }

  @Override
  public StorySlidesViewModel get() {
    // Construction comes first so the injections below have a target; members set there are not
    // visible inside the constructor.
    StorySlidesViewModel instance = new StorySlidesViewModel(preferences.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
    // The Analytics value goes through injectRouter and the AnalyticsTracker value through
    // injectNavigator, the same pairing the other view-model factories use.
    ErrorHandlingInjector.injectRouter(instance, analytics.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTracker.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
    return instance;
  }
}
