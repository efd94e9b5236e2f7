/*
 * Builds an OnboardingViewModel each time get() is called. Its constructor receives a use case, an
 * OnboardingSectionPref, a Context and Preferences, each drawn from a stored source. ErrorParser,
 * Analytics, AnalyticsTracker and ErrorManager values are then passed to it through static
 * ErrorHandlingInjector calls. create() and the constructor only store the eight sources, and
 * nothing is fetched from them until get().
 */
package app.onboarding;

import android.content.Context;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.OnboardingSectionPref;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.onboardingSection.GetOnboardingSectionUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class OnboardingSectionViewModelFactory implements d_2<OnboardingViewModel> {
  private final a_2<GetOnboardingSectionUseCase> getOnboardingSectionUseCaseProvider;

  private final a_2<OnboardingSectionPref> onboardingSectionPrefProvider;

  /**
   * The Context read from this source goes straight into the view model's constructor as its third
   * argument.
   */
  private final a_2<Context> contextProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> stateProvider;

  private final a_2<AnalyticsTracker> navigatorProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public OnboardingSectionViewModelFactory(
      a_2<GetOnboardingSectionUseCase> getOnboardingSectionUseCaseProvider,
      a_2<OnboardingSectionPref> onboardingSectionPrefProvider,
      a_2<Context> contextProvider, a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> stateProvider,
      a_2<AnalyticsTracker> navigatorProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.getOnboardingSectionUseCaseProvider = getOnboardingSectionUseCaseProvider;
    this.onboardingSectionPrefProvider = onboardingSectionPrefProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.stateProvider = stateProvider;
    this.navigatorProvider = navigatorProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static OnboardingSectionViewModelFactory create(
      a_2<GetOnboardingSectionUseCase> getOnboardingSectionUseCaseProvider,
      a_2<OnboardingSectionPref> onboardingSectionPrefProvider,
      a_2<Context> contextProvider, a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> stateProvider,
      a_2<AnalyticsTracker> navigatorProvider,
      a_2<ErrorManager> errorManagerProvider) {
    // Keeps the constructor's order. The eight type arguments all differ, so a swapped argument
    // fails to compile.
    return new OnboardingSectionViewModelFactory(getOnboardingSectionUseCaseProvider, onboardingSectionPrefProvider, contextProvider, preferencesProvider, errorParserProvider, stateProvider, navigatorProvider, errorManagerProvider);
  }

  @Override
  public OnboardingViewModel get() {
    // Sources are read left to right, one get() each, and a new view model is built per call. The
    // argument order must match OnboardingViewModel's constructor parameters.
    OnboardingViewModel instance = new OnboardingViewModel(getOnboardingSectionUseCaseProvider.get(), onboardingSectionPrefProvider.get(), contextProvider.get(), preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // The Analytics value goes to injectRouter and the AnalyticsTracker value to injectNavigator,
    // following the field names stateProvider and navigatorProvider.
    ErrorHandlingInjector.injectRouter(instance, stateProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, navigatorProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
