/*
 * Assembles a new MelvoZoViewModel on each get() call from seven stored sources. Preferences, the
 * MelvoZo use case and SmartBannerPrefs feed the constructor in that order. The error parser,
 * Analytics, AnalyticsTracker and ErrorManager are then attached through ErrorHandlingInjector.
 * Nothing here is cached, so every call asks every source again.
 */
package app.melvoZo;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.melvoZo.GetMelvoZoUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import app.prefs.SmartBannerPrefs;

public final class MelvoZoPresenterFactory implements d_2<MelvoZoViewModel> {
  private final a_2<Preferences> preferencesProvider;

  private final a_2<GetMelvoZoUseCase> melvoZoUseCaseProvider;

  /**
   * Supplies the SmartBannerPrefs argument to the view model constructor.
   */
  private final a_2<SmartBannerPrefs> bonusProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> sessionProvider;

  private final a_2<AnalyticsTracker> networkStateProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public MelvoZoPresenterFactory(
      a_2<Preferences> preferencesProvider,
      a_2<GetMelvoZoUseCase> melvoZoUseCaseProvider,
      a_2<SmartBannerPrefs> bonusProvider, a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> sessionProvider, a_2<AnalyticsTracker> networkStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.melvoZoUseCaseProvider = melvoZoUseCaseProvider;
    this.bonusProvider = bonusProvider;
    this.errorParserProvider = errorParserProvider;
    this.sessionProvider = sessionProvider;
    this.networkStateProvider = networkStateProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Same as calling the constructor directly; the argument order matches the field order, and null
   * sources pass through unchecked.
   */
  public static MelvoZoPresenterFactory create(
      a_2<Preferences> preferencesProvider,
      a_2<GetMelvoZoUseCase> melvoZoUseCaseProvider,
      a_2<SmartBannerPrefs> bonusProvider, a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> sessionProvider, a_2<AnalyticsTracker> networkStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new MelvoZoPresenterFactory(preferencesProvider, melvoZoUseCaseProvider, bonusProvider, errorParserProvider, sessionProvider, networkStateProvider, errorManagerProvider);
  }

  @Override
  public MelvoZoViewModel get() {
    // The argument order must match the view model constructor: Preferences, then the use case,
    // then SmartBannerPrefs.
    MelvoZoViewModel instance = new MelvoZoViewModel(preferencesProvider.get(), melvoZoUseCaseProvider.get(), bonusProvider.get());
    // Runs only after the object exists, so the constructor cannot rely on these members. The
    // Analytics goes to injectRouter and the AnalyticsTracker to injectNavigator.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, sessionProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, networkStateProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
