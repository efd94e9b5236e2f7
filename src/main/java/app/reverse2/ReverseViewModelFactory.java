/*
 * Creates a ReverseViewModel on each get(). Six use cases and a Preferences are drawn from
 * providers and passed to the constructor. Then ErrorHandlingInjector sets the error parser,
 * analytics, tracker and error manager on the finished object. The constructor and create only
 * store the eleven providers, so dependencies are resolved on each get() call, in the order of the
 * field numbers.
 */
package app.reverse2;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesLevelUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.interactor.reverse.CompensateReversePaymentUseCase;
import ru.cynetro.syrovel.domain.interactor.reverse.GetReverseCardsUseCase;
import ru.cynetro.syrovel.domain.interactor.reverse.GetReverseFiltersUseCase;
import ru.cynetro.syrovel.domain.interactor.reverse.GetReversePurchasesUseCase;

public final class ReverseViewModelFactory implements ae.d_2<ReverseViewModel> {
  /**
   * Providers 1 to 7 are constructor arguments in this order, and providers 8 to 11 are used only
   * for the injection after construction.
   */
  private final Provider<GetReverseCardsUseCase> reverseCardsUseCaseProvider1;

  private final Provider<GetReverseFiltersUseCase> getReverseFiltersUseCaseProvider2;

  private final Provider<GetReversePurchasesUseCase> getReversePurchasesUseCaseProvider3;

  private final Provider<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider4;

  private final Provider<CompensateReversePaymentUseCase> compensateReversePaymentUseCaseProvider5;

  private final Provider<GetBonusesLevelUseCase> getBonusesLevelUseCaseProvider6;

  /**
   * Preferences is the last constructor argument, after the six use cases.
   */
  private final Provider<Preferences> preferencesProvider7;

  private final Provider<ErrorParser> errorParserProvider8;

  /**
   * Supplies the Analytics object that injectRouter stores on the view model.
   */
  private final Provider<Analytics> routerProvider9;

  /**
   * Supplies the AnalyticsTracker that injectNavigator stores on the view model.
   */
  private final Provider<AnalyticsTracker> navigatorProvider10;

  /**
   * This is the last provider resolved in get(), after the other ten.
   */
  private final Provider<ErrorManager> errorManagerProvider11;

  /**
   * No provider is called here; the factory keeps them so that every get() can draw its own
   * dependencies.
   */
  public ReverseViewModelFactory(Provider<GetReverseCardsUseCase> reverseCardsUseCaseProvider1,
      Provider<GetReverseFiltersUseCase> getReverseFiltersUseCaseProvider2,
      Provider<GetReversePurchasesUseCase> getReversePurchasesUseCaseProvider3,
      Provider<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider4,
      Provider<CompensateReversePaymentUseCase> compensateReversePaymentUseCaseProvider5,
      Provider<GetBonusesLevelUseCase> getBonusesLevelUseCaseProvider6,
      Provider<Preferences> preferencesProvider7, Provider<ErrorParser> errorParserProvider8,
      Provider<Analytics> routerProvider9, Provider<AnalyticsTracker> navigatorProvider10,
      Provider<ErrorManager> errorManagerProvider11) {
    this.reverseCardsUseCaseProvider1 = reverseCardsUseCaseProvider1;
    this.getReverseFiltersUseCaseProvider2 = getReverseFiltersUseCaseProvider2;
    this.getReversePurchasesUseCaseProvider3 = getReversePurchasesUseCaseProvider3;
    this.getBonusesBalanceUseCaseProvider4 = getBonusesBalanceUseCaseProvider4;
    this.compensateReversePaymentUseCaseProvider5 = compensateReversePaymentUseCaseProvider5;
    this.getBonusesLevelUseCaseProvider6 = getBonusesLevelUseCaseProvider6;
    this.preferencesProvider7 = preferencesProvider7;
    this.errorParserProvider8 = errorParserProvider8;
    this.routerProvider9 = routerProvider9;
    this.navigatorProvider10 = navigatorProvider10;
    this.errorManagerProvider11 = errorManagerProvider11;
  }

  /**
   * Mirrors the constructor's parameter order. All eleven provider types differ, so a call with
   * the arguments out of order fails to compile.
   */
  public static ReverseViewModelFactory create(
          Provider<GetReverseCardsUseCase> reverseCardsUseCaseProvider1,
          Provider<GetReverseFiltersUseCase> getReverseFiltersUseCaseProvider2,
          Provider<GetReversePurchasesUseCase> getReversePurchasesUseCaseProvider3,
          Provider<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider4,
          Provider<CompensateReversePaymentUseCase> compensateReversePaymentUseCaseProvider5,
          Provider<GetBonusesLevelUseCase> getBonusesLevelUseCaseProvider6,
          Provider<Preferences> preferencesProvider7, Provider<ErrorParser> errorParserProvider8,
          Provider<Analytics> routerProvider9, Provider<AnalyticsTracker> navigatorProvider10,
          Provider<ErrorManager> errorManagerProvider11) {
    return new ReverseViewModelFactory(reverseCardsUseCaseProvider1,
            getReverseFiltersUseCaseProvider2, getReversePurchasesUseCaseProvider3, getBonusesBalanceUseCaseProvider4,
            compensateReversePaymentUseCaseProvider5, getBonusesLevelUseCaseProvider6, preferencesProvider7, errorParserProvider8,
            routerProvider9, navigatorProvider10, errorManagerProvider11);
  }

  /**
   * Builds a new instance on each call and keeps no reference to it.
   */
  @Override
  public ReverseViewModel get() {
    // Arguments are evaluated left to right, so reverseCardsUseCaseProvider1 is asked first and
    // preferencesProvider7 last. An exception from any of them ends get() before the later
    // providers are touched.
    ReverseViewModel instance = new ReverseViewModel(reverseCardsUseCaseProvider1.get(),
            getReverseFiltersUseCaseProvider2.get(),
            getReversePurchasesUseCaseProvider3.get(),
            getBonusesBalanceUseCaseProvider4.get(),
            compensateReversePaymentUseCaseProvider5.get(),
            getBonusesLevelUseCaseProvider6.get(),
            preferencesProvider7.get());
    // The four setters run only after construction, in the order parser, analytics, tracker, error
    // manager. A failure among them discards the instance, because it is returned only at the end.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider8.get());
    ErrorHandlingInjector.injectRouter(instance, routerProvider9.get());
    ErrorHandlingInjector.injectNavigator(instance, navigatorProvider10.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider11.get());
    return instance;
  }
}
