/*
 * Creates a new PartnersMapViewModel2 on each get() call from seven stored dependency holders.
 * Three of them feed the constructor, in this order: the partner details use case, the offer use
 * case and preferences. The remaining four are resolved afterward and passed with the new instance
 * to ErrorHandlingInjector, so the instance must exist before those calls.
 */
package app.partners.di;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetOfferUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerDetailsUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class PartnerDetailsViewModelFactory implements d_2<PartnersMapViewModel2> {
  private final a_2<GetPartnerDetailsUseCase> partnerDetailsUseCase;

  private final a_2<GetOfferUseCase> offerUseCase;

  private final a_2<Preferences> preferences;

  private final a_2<ErrorParser> errorParser;

  private final a_2<Analytics> navigator;

  private final a_2<AnalyticsTracker> resourceProvider;

  private final a_2<ErrorManager> errorManager;

  /**
   * Stores the holders exactly as given; nothing is checked or resolved until get() runs.
   */
  public PartnerDetailsViewModelFactory(a_2<GetPartnerDetailsUseCase> partnerDetailsUseCase,
      a_2<GetOfferUseCase> offerUseCase, a_2<Preferences> preferences,
      a_2<ErrorParser> errorParser, a_2<Analytics> navigator,
      a_2<AnalyticsTracker> resourceProvider, a_2<ErrorManager> errorManager) {
    this.partnerDetailsUseCase = partnerDetailsUseCase;
    this.offerUseCase = offerUseCase;
    this.preferences = preferences;
    this.errorParser = errorParser;
    this.navigator = navigator;
    this.resourceProvider = resourceProvider;
    this.errorManager = errorManager;
  }

  @Override
  public PartnersMapViewModel2 get() {
    // Every call resolves the three holders again and builds a separate instance.
    PartnersMapViewModel2 partnersMapViewModel2 = new PartnersMapViewModel2(partnerDetailsUseCase.get(), offerUseCase.get(), preferences.get());
    ErrorHandlingInjector.injectErrorParser(partnersMapViewModel2, errorParser.get());
    // The Analytics value from navigator goes to injectRouter, and the AnalyticsTracker value from
    // resourceProvider goes to injectNavigator.
    ErrorHandlingInjector.injectRouter(partnersMapViewModel2, navigator.get());
    ErrorHandlingInjector.injectNavigator(partnersMapViewModel2, resourceProvider.get());
    ErrorHandlingInjector.injectErrorManager(partnersMapViewModel2, errorManager.get());
    return partnersMapViewModel2;
  }

  public static PartnerDetailsViewModelFactory create(
      a_2<GetPartnerDetailsUseCase> partnerDetailsUseCase,
      a_2<GetOfferUseCase> offerUseCase, a_2<Preferences> preferences,
      a_2<ErrorParser> errorParser, a_2<Analytics> navigator,
      a_2<AnalyticsTracker> resourceProvider, a_2<ErrorManager> errorManager) {
    // Same as calling the constructor directly with the seven holders in the same order.
    return new PartnerDetailsViewModelFactory(partnerDetailsUseCase, offerUseCase, preferences, errorParser, navigator, resourceProvider, errorManager);
  }
}
