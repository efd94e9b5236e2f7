/*
 * Builds a PartnerFilterViewModel on each get() call. Its constructor receives a
 * GetFiltersCountUseCase and a Preferences, in that order. ErrorHandlingInjector then sets an
 * error parser, an Analytics, an AnalyticsTracker and an error manager on the new instance. Every
 * dependency comes from a provider stored at construction, so each call asks the providers again.
 */
package app.di.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetFiltersCountUseCase;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import app.analytics3.ErrorHandlingInjector;

public final class FiltersCountViewModelFactory implements ae.d_2<PartnerFilterViewModel> {
private final Provider<GetFiltersCountUseCase> filtersCountUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> routerProvider;

  private final Provider<AnalyticsTracker> stateProvider;

  private final Provider<ErrorManager> errorManagerProvider;

public FiltersCountViewModelFactory(Provider<GetFiltersCountUseCase> filtersCountUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> routerProvider, Provider<AnalyticsTracker> stateProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // The six providers are kept unchanged; none is called here, so nothing is built until get().
    this.filtersCountUseCaseProvider = filtersCountUseCaseProvider;this.preferencesProvider = preferencesProvider;this.errorParserProvider = errorParserProvider;this.routerProvider = routerProvider;this.stateProvider = stateProvider;this.errorManagerProvider = errorManagerProvider;  }

  public static FiltersCountViewModelFactory create(
      Provider<GetFiltersCountUseCase> filtersCountUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> routerProvider, Provider<AnalyticsTracker> stateProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // create only forwards to the constructor, with the arguments in the same order.
    return new FiltersCountViewModelFactory(filtersCountUseCaseProvider,preferencesProvider,errorParserProvider,routerProvider,stateProvider,errorManagerProvider);
  }

  @Override
  public PartnerFilterViewModel get() {
    // Argument order matters: the use case comes first and Preferences second.
    PartnerFilterViewModel instance = new PartnerFilterViewModel( filtersCountUseCaseProvider.get()
         , preferencesProvider.get() );
    // Injection runs after construction, so these four values are not yet set while the
    // constructor runs.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, routerProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, stateProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
