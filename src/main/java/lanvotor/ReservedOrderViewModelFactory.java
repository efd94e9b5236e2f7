/*
 * Holds six providers and resolves them only inside get(), so each view model it returns gets
 * whatever instances those providers give at that moment. create and the constructor do no work
 * beyond storing the references.
 */
package lanvotor;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.impressions.GetReservedOrderUseCase;

/**
 * Builds a new LanvoTorViewModel per get(). The use case and Preferences go to the constructor,
 * and the four error-handling dependencies are injected afterwards.
 */
public final class ReservedOrderViewModelFactory implements ae.d_2<LanvoTorViewModel> {
  private final Provider<GetReservedOrderUseCase> reserveOrderUseCaseProvider1;

  private final Provider<Preferences> preferencesProvider2;

  private final Provider<ErrorParser> errorParserProvider3;

  /**
   * Supplies the Analytics object that injectRouter stores on the view model.
   */
  private final Provider<Analytics> routerProvider4;

  /**
   * Supplies the AnalyticsTracker that injectNavigator stores on the view model.
   */
  private final Provider<AnalyticsTracker> navigatorProvider5;

  private final Provider<ErrorManager> errorManagerProvider6;

  /**
   * Only assigns fields, so a null provider passed here is not caught until get() calls it.
   */
  public ReservedOrderViewModelFactory(Provider<GetReservedOrderUseCase> reserveOrderUseCaseProvider1,
                                       Provider<Preferences> preferencesProvider2,
                                       Provider<ErrorParser> errorParserProvider3, Provider<Analytics> routerProvider4,
                                       Provider<AnalyticsTracker> navigatorProvider5, Provider<ErrorManager> errorManagerProvider6) {
    this.reserveOrderUseCaseProvider1 = reserveOrderUseCaseProvider1;
    this.preferencesProvider2 = preferencesProvider2;
    this.errorParserProvider3 = errorParserProvider3;
    this.routerProvider4 = routerProvider4;
    this.navigatorProvider5 = navigatorProvider5;
    this.errorManagerProvider6 = errorManagerProvider6;
  }

  /**
   * Parameter order matches the constructor. All six provider types differ, so arguments in the
   * wrong order do not compile.
   */
  public static ReservedOrderViewModelFactory create(Provider<GetReservedOrderUseCase> reserveOrderUseCaseProvider1,
      Provider<Preferences> preferencesProvider2, Provider<ErrorParser> errorParserProvider3,
      Provider<Analytics> routerProvider4, Provider<AnalyticsTracker> navigatorProvider5,
      Provider<ErrorManager> errorManagerProvider6) {
    return new ReservedOrderViewModelFactory(reserveOrderUseCaseProvider1, preferencesProvider2,
        errorParserProvider3, routerProvider4, navigatorProvider5, errorManagerProvider6);
  }

  @Override
  public LanvoTorViewModel get() {
    // The arguments must follow the LanvoTorViewModel constructor, with the reserved-order use
    // case first and Preferences second.
    LanvoTorViewModel instance = new LanvoTorViewModel(reserveOrderUseCaseProvider1.get(),
    preferencesProvider2.get());
    // The setters run in the order parser, analytics, tracker, error manager. Each provider is
    // asked only when its setter's argument is evaluated, so a throw here leaves the later
    // providers uncalled and returns nothing.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider3.get());
    ErrorHandlingInjector.injectRouter(instance, routerProvider4.get());
    ErrorHandlingInjector.injectNavigator(instance, navigatorProvider5.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider6.get());
    // The caller receives the object only after all four fields are assigned.
    return instance;
  }
}
