/*
 * Turns nine stored providers into a fully set BrivoZoViewModel on demand. create() and the
 * constructor only keep the providers, so nothing is resolved until get(), which asks each
 * provider for a value exactly once per call. Whether two view models built here share a use case,
 * the Context or the Preferences depends on those providers, not on this class. The four values
 * handed to ErrorHandlingInjector arrive only after the view model exists, in a fixed order.
 */
package sberprimeoffer;

import android.content.Context;
import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.nornevex.BrivoZoViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoOfferUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoUserInfoUseCase;

/**
 * Builds a new BrivoZoViewModel on each get(). The constructor gets the first 5 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class BrivoZoOfferViewModelFactory implements ae.d_2<BrivoZoViewModel> {
  /**
   * Every field is final and set once by the constructor; none is read before get().
   */
  private final Provider<GetBrivoZoOfferUseCase> offerUseCaseProvider;

  private final Provider<GetBrivoZoOrderUseCase> orderUseCaseProvider;

  private final Provider<GetBrivoZoUserInfoUseCase> userInfoUseCaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Each parameter has its own type, so passing them in the wrong order fails to compile; a null
   * provider is stored as given and only fails when get() calls it.
   */
  public BrivoZoOfferViewModelFactory(Provider<GetBrivoZoOfferUseCase> offerUseCaseProvider,
      Provider<GetBrivoZoOrderUseCase> orderUseCaseProvider,
      Provider<GetBrivoZoUserInfoUseCase> userInfoUseCaseProvider,
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.offerUseCaseProvider = offerUseCaseProvider;
    this.orderUseCaseProvider = orderUseCaseProvider;
    this.userInfoUseCaseProvider = userInfoUseCaseProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Same as calling the constructor, with no caching: each call returns a separate factory over
   * the same providers.
   */
  public static BrivoZoOfferViewModelFactory create(Provider<GetBrivoZoOfferUseCase> offerUseCaseProvider,
      Provider<GetBrivoZoOrderUseCase> orderUseCaseProvider,
      Provider<GetBrivoZoUserInfoUseCase> userInfoUseCaseProvider,
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new BrivoZoOfferViewModelFactory(offerUseCaseProvider, orderUseCaseProvider, userInfoUseCaseProvider, contextProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public BrivoZoViewModel get() {
    // Java evaluates the arguments left to right, so the offer use case provider is asked first;
    // if any provider throws, no view model is created.
    BrivoZoViewModel instance = new BrivoZoViewModel(offerUseCaseProvider.get(), orderUseCaseProvider.get(), userInfoUseCaseProvider.get(), contextProvider.get(), preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // The Analytics value goes to injectRouter and the AnalyticsTracker value goes to
    // injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Returned only after all four injections; an exception from a provider or the injector
    // reaches the caller, and the partly set instance is dropped.
    return instance;
  }
}
