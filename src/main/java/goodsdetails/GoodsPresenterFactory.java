/*
 * Produces MelvoZoDetailsViewModel objects. get() reads the details use case and preferences
 * providers for the constructor. It then reads the error parser, Analytics, AnalyticsTracker and
 * error manager providers and applies their values to the new instance through
 * ErrorHandlingInjector. The constructor and create() only keep the six providers.
 */
package goodsdetails;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.melvoZo.GetMelvoZoDetailsUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

/**
 * Builds a MelvoZoDetailsViewModel from six held sources; every get() call constructs a
 * new instance.
 */
public final class GoodsPresenterFactory implements d_2<MelvoZoDetailsViewModel> {
  private final a_2<GetMelvoZoDetailsUseCase> melvoZoDetailsUseCaseProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  /**
   * Supplies Analytics, which get() passes to ErrorHandlingInjector.injectRouter.
   */
  private final a_2<Analytics> routerProvider;

  /**
   * Supplies AnalyticsTracker, which get() passes to ErrorHandlingInjector.injectNavigator.
   */
  private final a_2<AnalyticsTracker> messagesProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  /**
   * Keeps the providers without null checks, so a null one fails as a NullPointerException in
   * get(), not here.
   */
  public GoodsPresenterFactory(
      a_2<GetMelvoZoDetailsUseCase> melvoZoDetailsUseCaseProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> routerProvider,
      a_2<AnalyticsTracker> messagesProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.melvoZoDetailsUseCaseProvider = melvoZoDetailsUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.routerProvider = routerProvider;
    this.messagesProvider = messagesProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static alternative to the constructor with the same parameter order; each call returns a
   * distinct factory.
   */
  public static GoodsPresenterFactory create(
      a_2<GetMelvoZoDetailsUseCase> melvoZoDetailsUseCaseProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> routerProvider,
      a_2<AnalyticsTracker> messagesProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new GoodsPresenterFactory(
        melvoZoDetailsUseCaseProvider,
        preferencesProvider,
        errorParserProvider,
        routerProvider,
        messagesProvider,
        errorManagerProvider);
  }

  @Override
  public MelvoZoDetailsViewModel get() {
    // Only two of the six providers feed the constructor, and both are read before any injected
    // value.
    MelvoZoDetailsViewModel instance = new MelvoZoDetailsViewModel(melvoZoDetailsUseCaseProvider.get(), preferencesProvider.get());
    // The injector calls need this instance. They run in the order parser, router, navigator,
    // error manager, each with its own provider read.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, routerProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, messagesProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
