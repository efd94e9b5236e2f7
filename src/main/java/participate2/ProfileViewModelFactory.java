/*
 * Implements Dagger's Factory for NdaViewModel. Each get() constructs a new view model from a
 * profile use case, a subscribe-to-offer use case and a Preferences. It then fills the error
 * parser, analytics, tracker and error manager through ErrorHandlingInjector. The seven providers
 * are held as given and resolved only inside get(), in the order of their numbers.
 */
package participate2;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.SubscribeToOfferUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase;

public final class ProfileViewModelFactory implements Factory<NdaViewModel> {
  private final Provider<GetProfileUseCase> profileUseCaseProvider1;

  private final Provider<SubscribeToOfferUseCase> subscribeToOfferUseCaseProvider2;

  private final Provider<Preferences> preferencesProvider3;

  private final Provider<ErrorParser> errorParserProvider4;

  /**
   * Supplies the Analytics object that injectRouter stores on the view model.
   */
  private final Provider<Analytics> routerProvider5;

  /**
   * Supplies the AnalyticsTracker that injectNavigator stores on the view model.
   */
  private final Provider<AnalyticsTracker> navigatorProvider6;

  private final Provider<ErrorManager> errorManagerProvider7;

  public ProfileViewModelFactory(Provider<GetProfileUseCase> profileUseCaseProvider1,
      Provider<SubscribeToOfferUseCase> subscribeToOfferUseCaseProvider2,
      Provider<Preferences> preferencesProvider3, Provider<ErrorParser> errorParserProvider4,
      Provider<Analytics> routerProvider5, Provider<AnalyticsTracker> navigatorProvider6,
      Provider<ErrorManager> errorManagerProvider7) {
    this.profileUseCaseProvider1 = profileUseCaseProvider1;
    this.subscribeToOfferUseCaseProvider2 = subscribeToOfferUseCaseProvider2;
    this.preferencesProvider3 = preferencesProvider3;
    this.errorParserProvider4 = errorParserProvider4;
    this.routerProvider5 = routerProvider5;
    this.navigatorProvider6 = navigatorProvider6;
    this.errorManagerProvider7 = errorManagerProvider7;
  }

  /**
   * Mirrors the constructor. The seven provider types are all distinct, so a swapped argument
   * fails to compile.
   */
  public static ProfileViewModelFactory create(Provider<GetProfileUseCase> profileUseCaseProvider1,
      Provider<SubscribeToOfferUseCase> subscribeToOfferUseCaseProvider2,
      Provider<Preferences> preferencesProvider3, Provider<ErrorParser> errorParserProvider4,
      Provider<Analytics> routerProvider5, Provider<AnalyticsTracker> navigatorProvider6,
      Provider<ErrorManager> errorManagerProvider7) {
    return new ProfileViewModelFactory(profileUseCaseProvider1, subscribeToOfferUseCaseProvider2,
        preferencesProvider3, errorParserProvider4, routerProvider5, navigatorProvider6,
        errorManagerProvider7);
  }

  @Override
  public NdaViewModel get() {
    // Arguments are evaluated left to right, so the profile use case is fetched before the
    // subscribe use case and Preferences. They must stay in the order of the NdaViewModel
    // constructor.
    NdaViewModel instance = new NdaViewModel(profileUseCaseProvider1.get(),
    subscribeToOfferUseCaseProvider2.get(), preferencesProvider3.get());
    // Injection happens only after construction. If any of these four providers throws, get()
    // exits without returning the partly wired instance.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider4.get());
    ErrorHandlingInjector.injectRouter(instance, routerProvider5.get());
    ErrorHandlingInjector.injectNavigator(instance, navigatorProvider6.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider7.get());
    return instance;
  }
}
