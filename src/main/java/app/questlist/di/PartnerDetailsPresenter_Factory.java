/*
 * Builds PartnerDetailsViewModel instances from eight a_2 fields. create is a static wrapper
 * around the constructor and keeps the same argument order. get calls get() on four fields to
 * construct the view model. It then passes the instance and the get() results of the other four
 * fields to ErrorHandlingInjector's static methods, in a fixed order, and returns it. Each call to
 * get builds a new view model and calls get() on all eight fields once.
 */
package app.questlist.di;

import ae.d_2;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.ViewPartnerDetailsUseCase;

/**
 * The class type is d_2<PartnerDetailsViewModel>; get() is its only override here.
 */
public final class PartnerDetailsPresenter_Factory implements d_2<PartnerDetailsViewModel> {
  private final a_2<GetPartnerDetailsUseCase> partnerDetailsUseCase;

  private final a_2<ViewPartnerDetailsUseCase> viewPartnerDetailsUseCase;

  private final a_2<RtdmHelper> rtdmHelper;

  private final a_2<Preferences> preferences;

  private final a_2<ErrorParser> errorParser;

  /**
   * The field named sessionManager holds an a_2<Analytics>, and get passes its value to
   * injectRouter.
   */
  private final a_2<Analytics> sessionManager;

  /**
   * The field named resourceProvider holds an a_2<AnalyticsTracker>, and get passes its value to
   * injectNavigator.
   */
  private final a_2<AnalyticsTracker> resourceProvider;

  private final a_2<ErrorManager> errorManager;

  public PartnerDetailsPresenter_Factory(
      a_2<GetPartnerDetailsUseCase> partnerDetailsUseCaseProvider,
      a_2<ViewPartnerDetailsUseCase> viewPartnerDetailsUseCaseProvider,
      a_2<RtdmHelper> rtdmHelperProvider, a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> sessionManagerProvider,
      a_2<AnalyticsTracker> resourceProvider, a_2<ErrorManager> errorManagerProvider) {
    this.partnerDetailsUseCase = partnerDetailsUseCaseProvider;
    this.viewPartnerDetailsUseCase = viewPartnerDetailsUseCaseProvider;
    this.rtdmHelper = rtdmHelperProvider;
    this.preferences = preferencesProvider;
    this.errorParser = errorParserProvider;
    this.sessionManager = sessionManagerProvider;
    this.resourceProvider = resourceProvider;
    this.errorManager = errorManagerProvider;
  }

  public static PartnerDetailsPresenter_Factory create(
      a_2<GetPartnerDetailsUseCase> partnerDetailsUseCaseProvider,
      a_2<ViewPartnerDetailsUseCase> viewPartnerDetailsUseCaseProvider,
      a_2<RtdmHelper> rtdmHelperProvider, a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> sessionManagerProvider,
      a_2<AnalyticsTracker> resourceProvider, a_2<ErrorManager> errorManagerProvider) {
    // The arguments are forwarded in the same order the constructor declares them. Swapping two
    // parameters of the same type would go unnoticed by the compiler.
    return new PartnerDetailsPresenter_Factory(partnerDetailsUseCaseProvider, viewPartnerDetailsUseCaseProvider, rtdmHelperProvider,
        preferencesProvider, errorParserProvider, sessionManagerProvider, resourceProvider, errorManagerProvider);
  }

  @Override
  public PartnerDetailsViewModel get() {
    // Only these four values go to the constructor, and their order must match
    // PartnerDetailsViewModel's parameter list.
    PartnerDetailsViewModel instance = new PartnerDetailsViewModel(partnerDetailsUseCase.get(), viewPartnerDetailsUseCase.get(), rtdmHelper.get(), preferences.get());
    // These injector calls need the already-built instance, so they must follow the constructor
    // call.
    ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
    ErrorHandlingInjector.injectRouter(instance, sessionManager.get());
    ErrorHandlingInjector.injectNavigator(instance, resourceProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
    return instance;
  }
}
