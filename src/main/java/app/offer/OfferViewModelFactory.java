/*
 * Builds an OfferViewModel on demand. get() constructs it from the offer use case, RtdmHelper and
 * Preferences, then hands an ErrorParser, Analytics, AnalyticsTracker and ErrorManager to it
 * through static ErrorHandlingInjector calls. The factory keeps no state beyond the seven final
 * fields, which create() and the constructor fill once.
 */
package app.offer;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetOfferUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class OfferViewModelFactory implements d_2<OfferViewModel> {
  private final a_2<GetOfferUseCase> offerUseCaseProvider;

  private final a_2<RtdmHelper> rtdmHelperProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  /**
   * get() passes this Analytics value to injectRouter, and passes navigatorProvider's
   * AnalyticsTracker value to injectNavigator.
   */
  private final a_2<Analytics> stateProvider;

  private final a_2<AnalyticsTracker> navigatorProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public OfferViewModelFactory(a_2<GetOfferUseCase> offerUseCaseProvider,
      a_2<RtdmHelper> rtdmHelperProvider, a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> stateProvider,
      a_2<AnalyticsTracker> navigatorProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.offerUseCaseProvider = offerUseCaseProvider;
    this.rtdmHelperProvider = rtdmHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.stateProvider = stateProvider;
    this.navigatorProvider = navigatorProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static OfferViewModelFactory create(
      a_2<GetOfferUseCase> offerUseCaseProvider,
      a_2<RtdmHelper> rtdmHelperProvider, a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> stateProvider,
      a_2<AnalyticsTracker> navigatorProvider,
      a_2<ErrorManager> errorManagerProvider) {
    // Forwards all seven arguments unchanged. Each has a different type argument, so swapping two
    // of them is a compile error rather than a silent miswiring.
    return new OfferViewModelFactory(offerUseCaseProvider, rtdmHelperProvider, preferencesProvider, errorParserProvider, stateProvider, navigatorProvider, errorManagerProvider);
  }

  @Override
  public OfferViewModel get() {
    // Each call makes a new view model. Java evaluates arguments left to right, so the three get()
    // calls run in that order, before any injection.
    OfferViewModel instance = new OfferViewModel(offerUseCaseProvider.get(), rtdmHelperProvider.get(), preferencesProvider.get());
    // The four injected values arrive only after the constructor has returned, so code run inside
    // the constructor cannot rely on them.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, stateProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, navigatorProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
