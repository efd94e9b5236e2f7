/*
 * Builds a StorySlidesViewModel each time get() is called. It passes a Preferences to the
 * constructor, then hands four more objects to ErrorHandlingInjector to set on the finished
 * instance. The five providers are fixed when the factory is built and read only inside get(), so
 * each call asks every provider again.
 */
package app.di.feature;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import app.analytics3.ErrorHandlingInjector;

public final class StatusViewModelFactory implements ae.d_2<StorySlidesViewModel> {
private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> routerProvider;

  private final Provider<AnalyticsTracker> stateProvider;

  private final Provider<ErrorManager> errorManagerProvider;

public StatusViewModelFactory(Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider, Provider<Analytics> routerProvider,
      Provider<AnalyticsTracker> stateProvider, Provider<ErrorManager> errorManagerProvider) {
    // Providers are stored without checks; a null provider fails only later, with a
    // NullPointerException when get() calls it.
    this.preferencesProvider = preferencesProvider;this.errorParserProvider = errorParserProvider;this.routerProvider = routerProvider;this.stateProvider = stateProvider;this.errorManagerProvider = errorManagerProvider;  }

  public static StatusViewModelFactory create(Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider, Provider<Analytics> routerProvider,
      Provider<AnalyticsTracker> stateProvider, Provider<ErrorManager> errorManagerProvider) {
    return new StatusViewModelFactory(preferencesProvider,errorParserProvider,routerProvider,stateProvider,errorManagerProvider);
  }

  @Override
  public StorySlidesViewModel get() {
    StorySlidesViewModel instance = new StorySlidesViewModel( preferencesProvider.get()
         );
    // These four steps run after the constructor returns, so the view model's constructor cannot
    // rely on any of the injected objects.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // routerProvider supplies an Analytics for injectRouter, and stateProvider supplies an
    // AnalyticsTracker for injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, routerProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, stateProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
