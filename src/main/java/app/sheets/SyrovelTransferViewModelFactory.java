/*
 * Builds a new BonusConverterPresenter on every get() call. Nine stored sources are each read once
 * and passed to its constructor: seven use cases (converters, cards, bonus balance, bonus
 * conversion, checking a transfer to a client, transfer completion and transfer type), plus a
 * Context and Preferences. Afterwards the ErrorParser, Analytics, AnalyticsTracker and
 * ErrorManager sources are read and handed to the instance through ErrorHandlingInjector. The
 * factory itself holds only the thirteen final fields, set once by the constructor, so one factory
 * can serve repeated get() calls.
 */
package app.sheets;

import android.content.Context;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.bonuses.ConvertBonusesUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetCardsUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.CheckTransferToClientUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.GetSyrovelTransferConvertersUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.TransferCompletedUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.TransferTypeUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class SyrovelTransferViewModelFactory implements d_2<BonusConverterPresenter> {
  private final a_2<GetSyrovelTransferConvertersUseCase> syrovelConvertersUseCaseProvider;

  private final a_2<GetCardsUseCase> cardsUseCaseProvider;

  private final a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider;

  private final a_2<ConvertBonusesUseCase> convertBonusesUseCaseProvider;

  private final a_2<CheckTransferToClientUseCase> checkTransferUseCaseProvider;

  private final a_2<TransferCompletedUseCase> transferCompletedUseCaseProvider;

  private final a_2<TransferTypeUseCase> transferTypeUseCaseProvider;

  /**
   * Read in get() and passed to the presenter's constructor as its eighth argument, right before
   * Preferences.
   */
  private final a_2<Context> contextProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> stateProvider;

  private final a_2<AnalyticsTracker> navigatorProvider;

  /**
   * The last four sources are not constructor arguments. get() hands their values to the finished
   * presenter through ErrorHandlingInjector.
   */
  private final a_2<ErrorManager> errorManagerProvider;

  public SyrovelTransferViewModelFactory(
      a_2<GetSyrovelTransferConvertersUseCase> syrovelConvertersUseCaseProvider,
      a_2<GetCardsUseCase> cardsUseCaseProvider,
      a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider,
      a_2<ConvertBonusesUseCase> convertBonusesUseCaseProvider,
      a_2<CheckTransferToClientUseCase> checkTransferUseCaseProvider,
      a_2<TransferCompletedUseCase> transferCompletedUseCaseProvider,
      a_2<TransferTypeUseCase> transferTypeUseCaseProvider,
      a_2<Context> contextProvider, a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> stateProvider,
      a_2<AnalyticsTracker> navigatorProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.syrovelConvertersUseCaseProvider = syrovelConvertersUseCaseProvider;
    this.cardsUseCaseProvider = cardsUseCaseProvider;
    this.bonusesBalanceUseCaseProvider = bonusesBalanceUseCaseProvider;
    this.convertBonusesUseCaseProvider = convertBonusesUseCaseProvider;
    this.checkTransferUseCaseProvider = checkTransferUseCaseProvider;
    this.transferCompletedUseCaseProvider = transferCompletedUseCaseProvider;
    this.transferTypeUseCaseProvider = transferTypeUseCaseProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.stateProvider = stateProvider;
    this.navigatorProvider = navigatorProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static SyrovelTransferViewModelFactory create(
      a_2<GetSyrovelTransferConvertersUseCase> syrovelConvertersUseCaseProvider,
      a_2<GetCardsUseCase> cardsUseCaseProvider,
      a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider,
      a_2<ConvertBonusesUseCase> convertBonusesUseCaseProvider,
      a_2<CheckTransferToClientUseCase> checkTransferUseCaseProvider,
      a_2<TransferCompletedUseCase> transferCompletedUseCaseProvider,
      a_2<TransferTypeUseCase> transferTypeUseCaseProvider,
      a_2<Context> contextProvider, a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> stateProvider,
      a_2<AnalyticsTracker> navigatorProvider,
      a_2<ErrorManager> errorManagerProvider) {
    // Pure forwarding in constructor order. Every type argument is distinct, so a transposed pair
    // will not compile.
    return new SyrovelTransferViewModelFactory(syrovelConvertersUseCaseProvider, cardsUseCaseProvider, bonusesBalanceUseCaseProvider, convertBonusesUseCaseProvider, checkTransferUseCaseProvider, transferCompletedUseCaseProvider, transferTypeUseCaseProvider, contextProvider, preferencesProvider, errorParserProvider, stateProvider, navigatorProvider, errorManagerProvider);
  }

  @Override
  public BonusConverterPresenter get() {
    // The nine sources are read left to right before any injection runs. All nine parameter types
    // differ, so the compiler checks this argument order against the BonusConverterPresenter
    // constructor.
    BonusConverterPresenter instance = new BonusConverterPresenter(syrovelConvertersUseCaseProvider.get(), cardsUseCaseProvider.get(), bonusesBalanceUseCaseProvider.get(), convertBonusesUseCaseProvider.get(), checkTransferUseCaseProvider.get(), transferCompletedUseCaseProvider.get(), transferTypeUseCaseProvider.get(), contextProvider.get(), preferencesProvider.get());
    // Injection happens after construction, so the presenter's constructor runs before these four
    // values are handed over.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // injectRouter receives stateProvider's Analytics value, and injectNavigator on the next line
    // receives navigatorProvider's AnalyticsTracker.
    ErrorHandlingInjector.injectRouter(instance, stateProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, navigatorProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Returned fully wired. Nothing here caches it, so each get() call yields a distinct
    // presenter.
    return instance;
  }
}
