/*
 * Creates a FavoritesViewModel on each get(). It passes only Preferences to the constructor and
 * then sets the error parser, analytics, tracker and error manager through ErrorHandlingInjector.
 * The five providers are stored unchanged and asked for values only inside get().
 */
package favorites;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

public final class ErrorAwareFactory implements ae.d_2<FavoritesViewModel> {
  private final Provider<Preferences> preferencesProvider1;

  private final Provider<ErrorParser> errorParserProvider2;

  /**
   * Supplies the Analytics object that injectRouter stores on the view model.
   */
  private final Provider<Analytics> routerProvider3;

  /**
   * Supplies the AnalyticsTracker that injectNavigator stores on the view model.
   */
  private final Provider<AnalyticsTracker> navigatorProvider4;

  private final Provider<ErrorManager> errorManagerProvider5;

  public ErrorAwareFactory(Provider<Preferences> preferencesProvider1,
      Provider<ErrorParser> errorParserProvider2, Provider<Analytics> routerProvider3,
      Provider<AnalyticsTracker> navigatorProvider4, Provider<ErrorManager> errorManagerProvider5) {
    this.preferencesProvider1 = preferencesProvider1;
    this.errorParserProvider2 = errorParserProvider2;
    this.routerProvider3 = routerProvider3;
    this.navigatorProvider4 = navigatorProvider4;
    this.errorManagerProvider5 = errorManagerProvider5;
  }

  /**
   * Uses the same parameter order as the constructor. Each provider type is distinct, so swapping
   * two arguments is a compile error.
   */
  public static ErrorAwareFactory create(Provider<Preferences> preferencesProvider1,
      Provider<ErrorParser> errorParserProvider2, Provider<Analytics> routerProvider3,
      Provider<AnalyticsTracker> navigatorProvider4,
      Provider<ErrorManager> errorManagerProvider5) {
    return new ErrorAwareFactory(preferencesProvider1, errorParserProvider2, routerProvider3,
        navigatorProvider4, errorManagerProvider5);
  }

  @Override
  public FavoritesViewModel get() {
    // If any of the later four providers throws, this instance is dropped, because it is returned
    // only after all four setters succeed.
    FavoritesViewModel instance = new FavoritesViewModel(preferencesProvider1.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider2.get());
    ErrorHandlingInjector.injectRouter(instance, routerProvider3.get());
    ErrorHandlingInjector.injectNavigator(instance, navigatorProvider4.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider5.get());
    return instance;
  }
}
