/*
 * Builds CitySelectionViewModel objects from seven stored providers. Each get() reads every
 * provider once and gives three values (cities use case, set-city use case, preferences) to the
 * view model's constructor. It passes the other four to ErrorHandlingInjector's static methods on
 * the new instance before returning it. The constructor and create() only store the providers and
 * read none of them.
 */
package app.di.cities;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.cities.GetCitiesUseCase;
import ru.cynetro.syrovel.domain.interactor.cities.SetCityUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class CitiesPresenterFactory implements d_2<CitySelectionViewModel> {
  private final a_2<GetCitiesUseCase> citiesUseCaseProvider;

  private final a_2<SetCityUseCase> setCityUseCaseProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> routerProvider;

  private final a_2<AnalyticsTracker> messagesProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  /**
   * Keeps each provider reference without checking it; a null one surfaces as a
   * NullPointerException at the first get() call.
   */
  public CitiesPresenterFactory(
      a_2<GetCitiesUseCase> citiesUseCaseProvider,
      a_2<SetCityUseCase> setCityUseCaseProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> routerProvider,
      a_2<AnalyticsTracker> messagesProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.citiesUseCaseProvider = citiesUseCaseProvider;
    this.setCityUseCaseProvider = setCityUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.routerProvider = routerProvider;
    this.messagesProvider = messagesProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Returns a new factory built from the same seven providers, in constructor order.
   */
  public static CitiesPresenterFactory create(
      a_2<GetCitiesUseCase> citiesUseCaseProvider,
      a_2<SetCityUseCase> setCityUseCaseProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> routerProvider,
      a_2<AnalyticsTracker> messagesProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new CitiesPresenterFactory(
        citiesUseCaseProvider,
        setCityUseCaseProvider,
        preferencesProvider,
        errorParserProvider,
        routerProvider,
        messagesProvider,
        errorManagerProvider);
  }

  @Override
  public CitySelectionViewModel get() {
    // Construction must come first, since the four injector calls below write into this instance.
    CitySelectionViewModel instance = new CitySelectionViewModel(citiesUseCaseProvider.get(), setCityUseCaseProvider.get(), preferencesProvider.get());
    // Each injector call gets its own provider read, in the order parser, router (Analytics),
    // navigator (AnalyticsTracker), error manager.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, routerProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, messagesProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
