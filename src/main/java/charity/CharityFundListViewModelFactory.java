/*
 * Builds CharityListViewModel instances. The constructor stores six providers. Each get() call
 * pulls one value from every provider, passes the use case and preferences to the view model
 * constructor, and then hands the other four values to ErrorHandlingInjector before returning.
 * create is a static shortcut that wraps the same six providers in a new factory.
 */
package charity;

import ae.d_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.charity.GetCharityFundListUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class CharityFundListViewModelFactory implements d_2<CharityListViewModel> {
  private final if_.a_2<GetCharityFundListUseCase> useCaseProvider;

  private final if_.a_2<Preferences> preferencesProvider;

  private final if_.a_2<ErrorParser> errorParserProvider;

  private final if_.a_2<Analytics> dataSourceProvider;

  private final if_.a_2<AnalyticsTracker> repositoryProvider;

  private final if_.a_2<ErrorManager> errorManagerProvider;

  public CharityFundListViewModelFactory(if_.a_2<GetCharityFundListUseCase> useCaseProvider,
      if_.a_2<Preferences> preferencesProvider, if_.a_2<ErrorParser> errorParserProvider,
      if_.a_2<Analytics> dataSourceProvider, if_.a_2<AnalyticsTracker> repositoryProvider,
      if_.a_2<ErrorManager> errorManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public CharityListViewModel get() {
    // Providers are asked for their values here on every get() call, not in the factory's
    // constructor, so building the factory resolves nothing.
    CharityListViewModel instance = new CharityListViewModel(useCaseProvider.get(), preferencesProvider.get());
    // The four injector calls run after construction and before the return, so a caller never
    // receives a view model from this factory without these four values set.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, dataSourceProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, repositoryProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  /**
   * Takes the same parameters in the same order as the constructor and does no checking, so a null
   * provider only fails when get() dereferences it.
   */
  public static CharityFundListViewModelFactory create(
      if_.a_2<GetCharityFundListUseCase> useCaseProvider,
      if_.a_2<Preferences> preferencesProvider, if_.a_2<ErrorParser> errorParserProvider,
      if_.a_2<Analytics> dataSourceProvider, if_.a_2<AnalyticsTracker> repositoryProvider,
      if_.a_2<ErrorManager> errorManagerProvider) {
    return new CharityFundListViewModelFactory(useCaseProvider, preferencesProvider,
        errorParserProvider, dataSourceProvider, repositoryProvider, errorManagerProvider);
  }
}
