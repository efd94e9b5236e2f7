/*
 * Builds BonusesPresenter objects from ten stored providers, one of which supplies an Android
 * Context. Each get() reads every provider once. It passes the context, the reverse purchases,
 * transfer converters, bonuses balance and exchange-toggle use cases, and preferences to the
 * BonusesPresenter constructor in that order. It then supplies the error parser, Analytics,
 * AnalyticsTracker and error manager through ErrorHandlingInjector's static methods. The
 * constructor and create() just keep the providers, and all the work happens in get().
 */
package app.di.home;

import android.content.Context;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.exchange.GetExchangeViewsDataToggledUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.interactor.reverse.GetReversePurchasesUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.GetSyrovelTransferConvertersUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class HomePresenterFactory implements d_2<BonusesPresenter> {
  /**
   * Supplies the Android Context passed first to the BonusesPresenter constructor; which Context
   * it yields depends on the provider.
   */
  private final a_2<Context> contextProvider;

  private final a_2<GetReversePurchasesUseCase> reversePurchasesUseCaseProvider;

  private final a_2<GetSyrovelTransferConvertersUseCase> syrovelTransferUseCaseProvider;

  private final a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider;

  private final a_2<GetExchangeViewsDataToggledUseCase> exchangeToggledUseCaseProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  /**
   * Holds an Analytics provider whose value get() hands to ErrorHandlingInjector.injectRouter.
   */
  private final a_2<Analytics> routerProvider;

  /**
   * Holds an AnalyticsTracker provider whose value get() hands to
   * ErrorHandlingInjector.injectNavigator.
   */
  private final a_2<AnalyticsTracker> messagesProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  /**
   * Stores the ten providers unchecked; a null argument fails, with a NullPointerException, only
   * when get() dereferences it.
   */
  public HomePresenterFactory(
      a_2<Context> contextProvider,
      a_2<GetReversePurchasesUseCase> reversePurchasesUseCaseProvider,
      a_2<GetSyrovelTransferConvertersUseCase> syrovelTransferUseCaseProvider,
      a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider,
      a_2<GetExchangeViewsDataToggledUseCase> exchangeToggledUseCaseProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> routerProvider,
      a_2<AnalyticsTracker> messagesProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.contextProvider = contextProvider;
    this.reversePurchasesUseCaseProvider = reversePurchasesUseCaseProvider;
    this.syrovelTransferUseCaseProvider = syrovelTransferUseCaseProvider;
    this.bonusesBalanceUseCaseProvider = bonusesBalanceUseCaseProvider;
    this.exchangeToggledUseCaseProvider = exchangeToggledUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.routerProvider = routerProvider;
    this.messagesProvider = messagesProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Equivalent to calling the constructor with the same ten providers in the same order; returns a
   * new factory each time.
   */
  public static HomePresenterFactory create(
      a_2<Context> contextProvider,
      a_2<GetReversePurchasesUseCase> reversePurchasesUseCaseProvider,
      a_2<GetSyrovelTransferConvertersUseCase> syrovelTransferUseCaseProvider,
      a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider,
      a_2<GetExchangeViewsDataToggledUseCase> exchangeToggledUseCaseProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> routerProvider,
      a_2<AnalyticsTracker> messagesProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new HomePresenterFactory(
        contextProvider,
        reversePurchasesUseCaseProvider,
        syrovelTransferUseCaseProvider,
        bonusesBalanceUseCaseProvider,
        exchangeToggledUseCaseProvider,
        preferencesProvider,
        errorParserProvider,
        routerProvider,
        messagesProvider,
        errorManagerProvider);
  }

  @Override
  public BonusesPresenter get() {
    // Every call builds a separate BonusesPresenter, and each provider's get() runs once per call,
    // in argument order.
    BonusesPresenter instance = new BonusesPresenter(contextProvider.get(), reversePurchasesUseCaseProvider.get(), syrovelTransferUseCaseProvider.get(), bonusesBalanceUseCaseProvider.get(), exchangeToggledUseCaseProvider.get(), preferencesProvider.get());
    // These four setters need the constructed instance, so they follow construction. They run in
    // the order parser, router, navigator, error manager.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, routerProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, messagesProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
