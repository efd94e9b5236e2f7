/*
 * Supplies FeatureDisabledViewModel instances, one new object per get(). The six providers are
 * left untouched until get() runs. It resolves the toggle use case and preferences for the
 * constructor, then resolves the other four one by one, each right before its
 * ErrorHandlingInjector call. The class keeps no state between calls beyond the provider
 * references.
 */
package featuretoggle;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.featuredisabled.FeatureDisabledViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.featureToggles.GetToggleUseCase;

/**
 * Builds a new FeatureDisabledViewModel on each get(). The constructor gets the first 2 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class FeatureDisabledViewModelFactory implements ae.d_2<FeatureDisabledViewModel> {
  /**
   * Its value is the view model's first constructor argument, and the provider is asked again on
   * each get().
   */
  private final Provider<GetToggleUseCase> getToggleProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Nothing is checked or resolved here. A null or failing provider only shows up when get() calls
   * it.
   */
  public FeatureDisabledViewModelFactory(Provider<GetToggleUseCase> getToggleProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.getToggleProvider = getToggleProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Mirrors the constructor exactly and adds no caching.
   */
  public static FeatureDisabledViewModelFactory create(Provider<GetToggleUseCase> getToggleProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new FeatureDisabledViewModelFactory(getToggleProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public FeatureDisabledViewModel get() {
    // Left-to-right argument evaluation asks getToggleProvider before preferencesProvider.
    FeatureDisabledViewModel instance = new FeatureDisabledViewModel(getToggleProvider.get(), preferencesProvider.get());
    // Each injection gets a freshly resolved value. If a provider or an injector throws, get()
    // ends without returning the instance.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
