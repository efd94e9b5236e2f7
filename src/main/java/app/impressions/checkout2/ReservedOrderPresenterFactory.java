/*
 * Assembles a PaymentViewModel on every get(). A JWTHelper, a GetReservedOrderUseCase and
 * Preferences go into its constructor in that order, and ErrorHandlingInjector then receives the
 * new instance together with an ErrorParser, Analytics, AnalyticsTracker and ErrorManager. The
 * seven providers are set once in the constructor, and create simply forwards to it. The factory
 * builds a new object per call and keeps none.
 */
package app.impressions.checkout2;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.JWTHelper;
import ru.cynetro.syrovel.domain.interactor.impressions.GetReservedOrderUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class ReservedOrderPresenterFactory implements ae.d_2<PaymentViewModel> {
  /**
   * Supplies the JWTHelper, which get() passes as the first PaymentViewModel constructor argument.
   */
  private final Provider<JWTHelper> jwtHelperProvider;

  /**
   * Supplies the reserved-order use case, passed second, between the JWTHelper and preferences.
   */
  private final Provider<GetReservedOrderUseCase> getReservedOrderUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> coreComponentProvider;

  private final Provider<AnalyticsTracker> appComponentProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Providers are stored without null checks, so a null one fails only when get() calls it.
   */
  public ReservedOrderPresenterFactory(Provider<JWTHelper> jwtHelperProvider,
      Provider<GetReservedOrderUseCase> getReservedOrderUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> coreComponentProvider, Provider<AnalyticsTracker> appComponentProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.jwtHelperProvider = jwtHelperProvider;
    this.getReservedOrderUseCaseProvider = getReservedOrderUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.coreComponentProvider = coreComponentProvider;
    this.appComponentProvider = appComponentProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static ReservedOrderPresenterFactory create(Provider<JWTHelper> jwtHelperProvider,
      Provider<GetReservedOrderUseCase> getReservedOrderUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> coreComponentProvider, Provider<AnalyticsTracker> appComponentProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new ReservedOrderPresenterFactory(jwtHelperProvider, getReservedOrderUseCaseProvider, preferencesProvider, errorParserProvider, coreComponentProvider, appComponentProvider, errorManagerProvider);
  }

  @Override
  public PaymentViewModel get() {
    // Three providers are called here, once each, so a single get() requests seven values in all,
    // counting the four below.
    PaymentViewModel instance = new PaymentViewModel(jwtHelperProvider.get(), getReservedOrderUseCaseProvider.get(), preferencesProvider.get());
    // Injection follows construction on the same instance, so the returned object has gone through
    // all four calls.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, coreComponentProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, appComponentProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
