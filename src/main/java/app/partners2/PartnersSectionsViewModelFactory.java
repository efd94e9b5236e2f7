/*
 * Creates a PartnersSectionsViewModel on each get() call. Four providers feed its constructor in a
 * fixed order: the sections list use case, the section details use case, an RtdmHelper and a
 * Preferences. Four more feed ErrorHandlingInjector, which sets an error parser, an Analytics, an
 * AnalyticsTracker and an error manager on the built instance. Each call asks all eight providers
 * again.
 */
package app.partners2;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnersSectionDetailsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnersSectionsListESUseCase;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import app.analytics3.ErrorHandlingInjector;

public final class PartnersSectionsViewModelFactory implements ae.d_2<PartnersSectionsViewModel> {
private final Provider<GetPartnersSectionsListESUseCase> sectionsListUseCaseProvider;

  private final Provider<GetPartnersSectionDetailsESUseCase> sectionDetailsUseCaseProvider;

  private final Provider<RtdmHelper> rtdmHelperProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> routerProvider;

  private final Provider<AnalyticsTracker> stateProvider;

  private final Provider<ErrorManager> errorManagerProvider;

public PartnersSectionsViewModelFactory(
      Provider<GetPartnersSectionsListESUseCase> sectionsListUseCaseProvider,
      Provider<GetPartnersSectionDetailsESUseCase> sectionDetailsUseCaseProvider, Provider<RtdmHelper> rtdmHelperProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> routerProvider, Provider<AnalyticsTracker> stateProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // The eight providers are only stored; nothing is resolved until get().
    this.sectionsListUseCaseProvider = sectionsListUseCaseProvider;this.sectionDetailsUseCaseProvider = sectionDetailsUseCaseProvider;this.rtdmHelperProvider = rtdmHelperProvider;this.preferencesProvider = preferencesProvider;this.errorParserProvider = errorParserProvider;this.routerProvider = routerProvider;this.stateProvider = stateProvider;this.errorManagerProvider = errorManagerProvider;  }

  public static PartnersSectionsViewModelFactory create(
      Provider<GetPartnersSectionsListESUseCase> sectionsListUseCaseProvider,
      Provider<GetPartnersSectionDetailsESUseCase> sectionDetailsUseCaseProvider, Provider<RtdmHelper> rtdmHelperProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> routerProvider, Provider<AnalyticsTracker> stateProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // create forwards all eight arguments to the constructor in the same order and adds nothing
    // else.
    return new PartnersSectionsViewModelFactory(sectionsListUseCaseProvider,sectionDetailsUseCaseProvider,rtdmHelperProvider,preferencesProvider,errorParserProvider,routerProvider,stateProvider,errorManagerProvider);
  }

  @Override
  public PartnersSectionsViewModel get() {
    // Java evaluates arguments left to right, so the providers are called once per get() in the
    // written order: list use case, details use case, RtdmHelper, then Preferences.
    PartnersSectionsViewModel instance = new PartnersSectionsViewModel( sectionsListUseCaseProvider.get()
        ,  sectionDetailsUseCaseProvider.get(),  rtdmHelperProvider.get(),  preferencesProvider.get()
        );
    // The injection steps come after construction, so the constructor cannot use the error parser,
    // Analytics, tracker or error manager.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // routerProvider holds the Analytics passed to injectRouter, and stateProvider holds the
    // AnalyticsTracker passed to injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, routerProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, stateProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
