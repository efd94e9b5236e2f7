/*
 * Turns nine stored providers into a WhiteLabelViewModel of this package, which is a separate type
 * from the one built by the factory of the same name in the whitelabel package. The details,
 * rating, rating-info and promo-code use cases and the preferences feed the constructor, and the
 * remaining four providers go through ErrorHandlingInjector. The constructor and the static
 * create() only store providers, and get() calls each of the nine once per call.
 */
package whitelabel2;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.product.GetRatingInfoProductUseCase;
import ru.cynetro.syrovel.domain.interactor.product.RatingProductUseCase;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetPromoCodeUseCase;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetWhiteLabelDetailsUseCase;

/**
 * Builds a new WhiteLabelViewModel on each get(). The constructor gets its use cases and the preferences; the error parser, Analytics, AnalyticsTracker and
 * error manager are set on it afterwards.
 */
public final class WhiteLabelViewModel_Factory implements ae.d_2<WhiteLabelViewModel> {
  /**
   * Preferences is declared second, between the details and rating use cases, which matches its
   * second position among the constructor arguments in get().
   */
  private final Provider<GetWhiteLabelDetailsUseCase> getWhiteLabelDetailsUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<RatingProductUseCase> ratingProductUseCaseProvider;

  private final Provider<GetRatingInfoProductUseCase> getRatingInfoProductUseCaseProvider;

  private final Provider<GetPromoCodeUseCase> getPromoCodeUseCaseProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Parameter order equals field order and the constructor-argument order in get(). Every provider
   * type differs, so a misplaced argument fails to compile.
   */
  public WhiteLabelViewModel_Factory(Provider<GetWhiteLabelDetailsUseCase> getWhiteLabelDetailsUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<RatingProductUseCase> ratingProductUseCaseProvider,
      Provider<GetRatingInfoProductUseCase> getRatingInfoProductUseCaseProvider,
      Provider<GetPromoCodeUseCase> getPromoCodeUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.getWhiteLabelDetailsUseCaseProvider = getWhiteLabelDetailsUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.ratingProductUseCaseProvider = ratingProductUseCaseProvider;
    this.getRatingInfoProductUseCaseProvider = getRatingInfoProductUseCaseProvider;
    this.getPromoCodeUseCaseProvider = getPromoCodeUseCaseProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static counterpart of the constructor, with the same nine parameters in the same order. It
   * adds no caching and no checks.
   */
  public static WhiteLabelViewModel_Factory create(Provider<GetWhiteLabelDetailsUseCase> getWhiteLabelDetailsUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<RatingProductUseCase> ratingProductUseCaseProvider,
      Provider<GetRatingInfoProductUseCase> getRatingInfoProductUseCaseProvider,
      Provider<GetPromoCodeUseCase> getPromoCodeUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new WhiteLabelViewModel_Factory(getWhiteLabelDetailsUseCaseProvider, preferencesProvider, ratingProductUseCaseProvider, getRatingInfoProductUseCaseProvider, getPromoCodeUseCaseProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public WhiteLabelViewModel get() {
    // Five provider calls are evaluated left to right: the details use case, preferences, rating,
    // rating info and promo code. If one throws, those after it are not called and nothing is
    // built.
    WhiteLabelViewModel instance = new WhiteLabelViewModel(getWhiteLabelDetailsUseCaseProvider.get(), preferencesProvider.get(), ratingProductUseCaseProvider.get(), getRatingInfoProductUseCaseProvider.get(), getPromoCodeUseCaseProvider.get());
    // The view model's constructor has already returned here, so it could not have used the error
    // parser, the analytics objects or the error manager, which are set only now.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    // The error manager is injected last. An exception from any of these four calls makes get()
    // exit without returning the instance.
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
