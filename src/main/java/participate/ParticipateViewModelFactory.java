/*
 * Builds a new ParticipateViewModel on each get() from seven providers. The ES profile use case,
 * the subscribe-to-offer use case and preferences go to the constructor in that order. The error
 * parser, Analytics, AnalyticsTracker and error manager follow through ErrorHandlingInjector. No
 * instance is kept, so each get() fetches from every provider again.
 */
package participate;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.di.partners.ParticipateViewModel;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.SubscribeToOfferESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetProfileESUseCase;

/**
 * Builds a new ParticipateViewModel on each get(). The constructor gets the first 3 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class ParticipateViewModelFactory implements ae.d_2<ParticipateViewModel> {
  /**
   * Typed for GetProfileESUseCase, although the field name leaves out the ES part.
   */
  private final Provider<GetProfileESUseCase> getProfileUseCaseProvider;

  private final Provider<SubscribeToOfferESUseCase> subscribeToOfferUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Stores the providers only. Nothing is fetched until get() runs, so the factory can exist
   * before its dependencies do.
   */
  public ParticipateViewModelFactory(Provider<GetProfileESUseCase> getProfileUseCaseProvider,
      Provider<SubscribeToOfferESUseCase> subscribeToOfferUseCaseProvider,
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

  public static ParticipateViewModelFactory create(Provider<GetProfileESUseCase> getProfileUseCaseProvider,
      Provider<SubscribeToOfferESUseCase> subscribeToOfferUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // A static twin of the constructor, with the same argument order.
    return new ParticipateViewModelFactory(getProfileUseCaseProvider, subscribeToOfferUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public ParticipateViewModel get() {
    // The three constructor values are fetched in the order the arguments are listed. The four
    // later values are fetched and set only after construction, so the constructor cannot use
    // them.
    ParticipateViewModel instance = new ParticipateViewModel(getProfileUseCaseProvider.get(), subscribeToOfferUseCaseProvider.get(), preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // The Analytics value goes to injectRouter, and on the next line the AnalyticsTracker value
    // goes to injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Returned once all four setters have run, so the caller never sees a partly set view model.
    return instance;
  }
}
