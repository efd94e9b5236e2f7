/*
 * Lets Dagger build NdaViewModel instances from seven providers. The constructor and create only
 * keep the providers and read none of them. Each get reads every provider once, so whether view
 * models share a use case or the preferences depends on how those providers are scoped.
 */
package app.offersubscription;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import participate2.NdaViewModel;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.SubscribeToOfferUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase;

/**
 * Builds a new NdaViewModel on each get(). The constructor gets the first 3 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class OfferSubscriptionViewModelFactory implements ae.d_2<NdaViewModel> {
  /**
   * This provider and the next two feed the constructor in this order; the last four feed
   * ErrorHandlingInjector.
   */
  private final Provider<GetProfileUseCase> getProfileUseCaseProvider;

  private final Provider<SubscribeToOfferUseCase> subscribeToOfferUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Keeps the providers as given; a null one fails only when get calls it.
   */
  public OfferSubscriptionViewModelFactory(Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<SubscribeToOfferUseCase> subscribeToOfferUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.getProfileUseCaseProvider = getProfileUseCaseProvider;
    this.subscribeToOfferUseCaseProvider = subscribeToOfferUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Same as the constructor, with no caching: each call returns a new factory over the same
   * providers.
   */
  public static OfferSubscriptionViewModelFactory create(Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<SubscribeToOfferUseCase> subscribeToOfferUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new OfferSubscriptionViewModelFactory(getProfileUseCaseProvider, subscribeToOfferUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public NdaViewModel get() {
    // Built first, so the later four values reach the instance only after the constructor returns.
    NdaViewModel instance = new NdaViewModel(getProfileUseCaseProvider.get(), subscribeToOfferUseCaseProvider.get(), preferencesProvider.get());
    // Each injection reads its provider anew, so an unscoped provider hands every view model its
    // own object.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // get keeps no reference, so each call yields a separate view model.
    return instance;
  }
}
