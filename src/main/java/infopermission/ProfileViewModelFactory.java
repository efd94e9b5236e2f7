/*
 * Creates an InfoPermissionViewModel from eight stored providers, implementing Factory directly.
 * The constructor and create only keep the providers. get() resolves the profile use case, both
 * notification-change use cases and preferences for the constructor. It then sets the error
 * parser, Analytics, AnalyticsTracker and ErrorManager on the new instance through
 * ErrorHandlingInjector. Each call resolves every provider again and returns a distinct view
 * model.
 */
package infopermission;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeNotificationsESUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeNotificationsUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class ProfileViewModelFactory implements Factory<InfoPermissionViewModel> {
  private final Provider<GetProfileUseCase> getProfileUseCaseProvider;

  private final Provider<ChangeNotificationsUseCase> changeNotificationsUseCaseProvider;

  /**
   * The third constructor argument, kept separate from the plain notification use case above it.
   */
  private final Provider<ChangeNotificationsESUseCase> changeNotificationsESUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  /**
   * Holds the Analytics provider; get() gives its value to injectRouter.
   */
  private final Provider<Analytics> resourceProvider;

  /**
   * Holds the AnalyticsTracker provider; get() gives its value to injectNavigator.
   */
  private final Provider<AnalyticsTracker> errorHandlerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public ProfileViewModelFactory(
      Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<ChangeNotificationsUseCase> changeNotificationsUseCaseProvider,
      Provider<ChangeNotificationsESUseCase> changeNotificationsESUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> resourceProvider, Provider<AnalyticsTracker> errorHandlerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.getProfileUseCaseProvider = getProfileUseCaseProvider;
    this.changeNotificationsUseCaseProvider = changeNotificationsUseCaseProvider;
    this.changeNotificationsESUseCaseProvider = changeNotificationsESUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.resourceProvider = resourceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Forwards all eight providers to the constructor in the same order without calling any of them.
   */
  public static ProfileViewModelFactory create(
      Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<ChangeNotificationsUseCase> changeNotificationsUseCaseProvider,
      Provider<ChangeNotificationsESUseCase> changeNotificationsESUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> resourceProvider, Provider<AnalyticsTracker> errorHandlerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new ProfileViewModelFactory(getProfileUseCaseProvider, changeNotificationsUseCaseProvider, changeNotificationsESUseCaseProvider, preferencesProvider, errorParserProvider, resourceProvider, errorHandlerProvider, errorManagerProvider);
  }

  @Override
  public InfoPermissionViewModel get() {
    // The argument order follows InfoPermissionViewModel's constructor: profile use case,
    // notification use case, ES notification use case, preferences.
    InfoPermissionViewModel instance = new InfoPermissionViewModel(getProfileUseCaseProvider.get(), changeNotificationsUseCaseProvider.get(), changeNotificationsESUseCaseProvider.get(), preferencesProvider.get());
    // These four are set only after construction, so the constructor cannot rely on them; if any
    // provider throws, no view model is returned.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, resourceProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, errorHandlerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
