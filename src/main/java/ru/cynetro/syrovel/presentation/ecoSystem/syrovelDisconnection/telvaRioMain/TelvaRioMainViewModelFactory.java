/*
 * Holds eight javax.inject providers and turns them into a ready TelvaRioViewModel on demand. The
 * constructor and create() only store the providers, so no dependency is fetched until get() runs.
 * In get(), the constructor call comes first, then four static ErrorHandlingInjector calls fill in
 * the rest of the object in a fixed order. The view model is returned only after all four calls
 * have run, so a caller never sees it half set up.
 */
package ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.bonuses.GetDisconnectionReasonESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.DisconnectUserESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetBalanceESUseCase;

/**
 * Builds a new TelvaRioViewModel on each get(). The constructor gets the first 4 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class TelvaRioMainViewModelFactory implements ae.d_2<TelvaRioViewModel> {
  private final Provider<GetBalanceESUseCase> balanceUseCaseProvider;

  private final Provider<DisconnectUserESUseCase> disconnectUserUseCaseProvider;

  private final Provider<GetDisconnectionReasonESUseCase> disconnectionReasonUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Stores the providers and calls none of them, so each dependency is resolved only when get()
   * asks for it.
   */
  public TelvaRioMainViewModelFactory(Provider<GetBalanceESUseCase> balanceUseCaseProvider,
      Provider<DisconnectUserESUseCase> disconnectUserUseCaseProvider,
      Provider<GetDisconnectionReasonESUseCase> disconnectionReasonUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.balanceUseCaseProvider = balanceUseCaseProvider;
    this.disconnectUserUseCaseProvider = disconnectUserUseCaseProvider;
    this.disconnectionReasonUseCaseProvider = disconnectionReasonUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same eight providers in the same order.
   */
  public static TelvaRioMainViewModelFactory create(Provider<GetBalanceESUseCase> balanceUseCaseProvider,
      Provider<DisconnectUserESUseCase> disconnectUserUseCaseProvider,
      Provider<GetDisconnectionReasonESUseCase> disconnectionReasonUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new TelvaRioMainViewModelFactory(balanceUseCaseProvider, disconnectUserUseCaseProvider, disconnectionReasonUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public TelvaRioViewModel get() {
    // Each provider is read exactly once per get(), and the four values are passed in the order of
    // the view model constructor's parameters.
    TelvaRioViewModel instance = new TelvaRioViewModel(balanceUseCaseProvider.get(), disconnectUserUseCaseProvider.get(), disconnectionReasonUseCaseProvider.get(), preferencesProvider.get());
    // These calls run only after construction, so anything the view model's constructor does runs
    // before the error parser, Analytics, AnalyticsTracker and error manager are set on it.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    // If any provider or injector call throws, get() fails and the partly built instance is never
    // returned, because the return comes only after this last step.
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
