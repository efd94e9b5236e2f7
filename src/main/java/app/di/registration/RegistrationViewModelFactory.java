/*
 * Builds a RegistrationViewModel on each get() call from stored providers. Preferences, an Android
 * Context and the two registration use cases feed the constructor. The ErrorParser, Analytics,
 * AnalyticsTracker and ErrorManager values are then set on the instance through
 * ErrorHandlingInjector. Resolution is deferred to get(), so creating the factory touches no
 * dependency, not even the Context.
 */
package app.di.registration;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationConditionsV2UseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationV2UseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class RegistrationViewModelFactory implements ae.d_2<RegistrationViewModel> {
  private final Provider<Preferences> preferences;

  /**
   * The Context arrives through a provider like every other dependency, so the binding decides
   * which Context is supplied, not this class.
   */
  private final Provider<Context> context;

  private final Provider<RegistrationConditionsV2UseCase> registrationConditionsUseCase;

  private final Provider<RegistrationV2UseCase> registrationUseCase;

  private final Provider<ErrorParser> errorParser;

  /**
   * Supplies the Analytics value that get() forwards to injectRouter.
   */
  private final Provider<Analytics> navigator;

  private final Provider<AnalyticsTracker> eventListener;

  private final Provider<ErrorManager> errorManager;

  public RegistrationViewModelFactory(Provider<Preferences> preferences,
                                      Provider<Context> context,
                                      Provider<RegistrationConditionsV2UseCase> registrationConditionsUseCase,
                                      Provider<RegistrationV2UseCase> registrationUseCase,
                                      Provider<ErrorParser> errorParser, Provider<Analytics> navigator,
                                      Provider<AnalyticsTracker> eventListener,
                                      Provider<ErrorManager> errorManager) {
    this.preferences = preferences;
    this.context = context;
    this.registrationConditionsUseCase = registrationConditionsUseCase;
    this.registrationUseCase = registrationUseCase;
    this.errorParser = errorParser;
    this.navigator = navigator;
    this.eventListener = eventListener;
    this.errorManager = errorManager;
  }

  /**
   * Static twin of the constructor with the same parameter order. It checks nothing, so a null
   * provider only fails when get() dereferences it.
   */
  public static RegistrationViewModelFactory create(
      Provider<Preferences> preferences, Provider<Context> context,
      Provider<RegistrationConditionsV2UseCase> registrationConditionsUseCase,
      Provider<RegistrationV2UseCase> registrationUseCase,
      Provider<ErrorParser> errorParser, Provider<Analytics> navigator,
      Provider<AnalyticsTracker> eventListener,
      Provider<ErrorManager> errorManager) {
    return new RegistrationViewModelFactory(preferences, context, registrationConditionsUseCase, registrationUseCase, errorParser, navigator, eventListener, errorManager);
  }

  @Override
  public RegistrationViewModel get() {
    // Arguments follow the RegistrationViewModel constructor order: preferences, context, the
    // conditions use case, then the registration use case. The inject calls below rely on this
    // instance already existing.
    RegistrationViewModel instance = new RegistrationViewModel(preferences.get(), context.get(), registrationConditionsUseCase.get(), registrationUseCase.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
    ErrorHandlingInjector.injectRouter(instance, navigator.get());
    ErrorHandlingInjector.injectNavigator(instance, eventListener.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
    return instance;
  }
}
