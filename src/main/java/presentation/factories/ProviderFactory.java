/*
 * Fills a LanbeZaCardViewModel in two steps: only the Preferences provider feeds its constructor,
 * after which the ErrorParser, Analytics, AnalyticsTracker and ErrorManager providers are each
 * read once and handed to ErrorHandlingInjector. The five providers come in through the
 * constructor or create() and are not read before get().
 */
package presentation.factories;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

import ae.d_2;

import if_.a_2;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

/**
 * Despite its name, this produces LanbeZaCardViewModel. Each get() makes one new instance, and
 * nothing is cached.
 */
public final class ProviderFactory implements d_2<LanbeZaCardViewModel> {
  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public ProviderFactory(a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public LanbeZaCardViewModel get() {
    // Preferences is the sole constructor argument; the four dependencies below are set only once
    // the instance exists.
    LanbeZaCardViewModel instance = new LanbeZaCardViewModel(preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // Analytics is what injectRouter receives, and the AnalyticsTracker on the next line is what
    // injectNavigator receives.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  /**
   * Takes the five providers in constructor order and forwards them without reading any.
   */
  public static ProviderFactory create(a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new ProviderFactory(preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }
}
