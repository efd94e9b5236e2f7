/*
 * Supplies a new OfferViewModel on every get() call. The GetOfferESUseCase, ViewOfferESUseCase,
 * RtdmHelper and Preferences values go to the constructor, and four more providers are then passed
 * through ErrorHandlingInjector onto the built instance. The factory itself only stores providers,
 * so no dependency is resolved while it is being created.
 */
package app.di.offers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetOfferESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.ViewOfferESUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class OfferESViewModelFactory implements ae.d_2<OfferViewModel> {
  /**
   * Kept as providers so that get() pulls each value at build time, in the order the constructor
   * lists them.
   */
  private final Provider<GetOfferESUseCase> offerUseCase;

  private final Provider<ViewOfferESUseCase> viewOfferUseCase;

  private final Provider<RtdmHelper> rtdmHelper;

  private final Provider<Preferences> preferences;

  private final Provider<ErrorParser> errorParser;

  /**
   * Provides the Analytics value that get() passes to injectRouter.
   */
  private final Provider<Analytics> navigator;

  private final Provider<AnalyticsTracker> eventListener;

  private final Provider<ErrorManager> errorManager;

  public OfferESViewModelFactory(Provider<GetOfferESUseCase> offerUseCase,
      Provider<ViewOfferESUseCase> viewOfferUseCase,
      Provider<RtdmHelper> rtdmHelper, Provider<Preferences> preferences,
      Provider<ErrorParser> errorParser, Provider<Analytics> navigator,
      Provider<AnalyticsTracker> eventListener,
      Provider<ErrorManager> errorManager) {
    this.offerUseCase = offerUseCase;
    this.viewOfferUseCase = viewOfferUseCase;
    this.rtdmHelper = rtdmHelper;
    this.preferences = preferences;
    this.errorParser = errorParser;
    this.navigator = navigator;
    this.eventListener = eventListener;
    this.errorManager = errorManager;
  }

  /**
   * Equivalent to the constructor and performs no validation; a null provider fails only once
   * get() reads it.
   */
  public static OfferESViewModelFactory create(
      Provider<GetOfferESUseCase> offerUseCase,
      Provider<ViewOfferESUseCase> viewOfferUseCase,
      Provider<RtdmHelper> rtdmHelper, Provider<Preferences> preferences,
      Provider<ErrorParser> errorParser, Provider<Analytics> navigator,
      Provider<AnalyticsTracker> eventListener,
      Provider<ErrorManager> errorManager) {
    return new OfferESViewModelFactory(offerUseCase, viewOfferUseCase, rtdmHelper, preferences, errorParser, navigator, eventListener, errorManager);
  }

  @Override
  public OfferViewModel get() {
    // Java evaluates the constructor arguments left to right. The built instance is then passed to
    // the four inject calls before it is returned.
    OfferViewModel instance = new OfferViewModel(offerUseCase.get(), viewOfferUseCase.get(), rtdmHelper.get(), preferences.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
    ErrorHandlingInjector.injectRouter(instance, navigator.get());
    ErrorHandlingInjector.injectNavigator(instance, eventListener.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
    return instance;
  }
}
