/*
 * Builds an InfoPermissionViewModel, not a type named after notification settings, from eight
 * providers on each get(). The profile use case, both change-notifications use cases and
 * preferences go to the constructor in that order. The error parser, Analytics, AnalyticsTracker
 * and error manager are then set through ErrorHandlingInjector. No instance is cached, so each
 * get() asks all eight providers again and returns a new view model.
 */
package notificationsettings;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import infopermission.InfoPermissionViewModel;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeNotificationsESUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeNotificationsUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase;

/**
 * Builds a new InfoPermissionViewModel on each get(). The constructor gets the first 4 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class NotificationSettingsViewModelFactory implements ae.d_2<InfoPermissionViewModel> {
  private final Provider<GetProfileUseCase> getProfileUseCaseProvider;

  /**
   * The plain and the ES change-notifications use cases are separate providers. Their order in the
   * constructor call below must match the InfoPermissionViewModel constructor.
   */
  private final Provider<ChangeNotificationsUseCase> changeNotificationsUseCaseProvider;

  private final Provider<ChangeNotificationsESUseCase> changeNotificationsESUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Only stores the providers. Nothing is fetched until get(), so the factory can be built before
   * any use case exists.
   */
  public NotificationSettingsViewModelFactory(Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<ChangeNotificationsUseCase> changeNotificationsUseCaseProvider,
      Provider<ChangeNotificationsESUseCase> changeNotificationsESUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.getProfileUseCaseProvider = getProfileUseCaseProvider;
    this.changeNotificationsUseCaseProvider = changeNotificationsUseCaseProvider;
    this.changeNotificationsESUseCaseProvider = changeNotificationsESUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static NotificationSettingsViewModelFactory create(Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<ChangeNotificationsUseCase> changeNotificationsUseCaseProvider,
      Provider<ChangeNotificationsESUseCase> changeNotificationsESUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // Does the same as the constructor, with the arguments in the same order.
    return new NotificationSettingsViewModelFactory(getProfileUseCaseProvider, changeNotificationsUseCaseProvider, changeNotificationsESUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public InfoPermissionViewModel get() {
    // The constructor receives four freshly fetched values. The four values set below arrive only
    // after it returns, so they are absent during construction.
    InfoPermissionViewModel instance = new InfoPermissionViewModel(getProfileUseCaseProvider.get(), changeNotificationsUseCaseProvider.get(), changeNotificationsESUseCaseProvider.get(), preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // Analytics travels through injectRouter, and on the next line AnalyticsTracker travels
    // through injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Handed back only after all four setters have run.
    return instance;
  }
}
