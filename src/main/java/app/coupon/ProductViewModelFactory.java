/*
 * Creates a CouponProductViewModel each time get() is called, drawing on twelve providers held in
 * final fields. Eight of them (the coupon, product, rating and ViewProductRtdm use cases, the
 * RtdmHelper and Preferences) feed the constructor. The other four supply the error parser,
 * Analytics, AnalyticsTracker and error manager, which ErrorHandlingInjector receives on the new
 * instance in that order. The static create is only a shorthand for the constructor, and no built
 * instance is kept between calls.
 */
package app.coupon;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.coupon.LanbeZaCouponUseCase;
import ru.cynetro.syrovel.domain.interactor.coupon.ViewProductRtdmUseCase;
import ru.cynetro.syrovel.domain.interactor.product.GetProductUseCase;
import ru.cynetro.syrovel.domain.interactor.product.GetRatingInfoProductUseCase;
import ru.cynetro.syrovel.domain.interactor.product.GetLanbeZaProductUseCase;
import ru.cynetro.syrovel.domain.interactor.product.RatingProductUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class ProductViewModelFactory implements ae.d_2<CouponProductViewModel> {
  private final Provider<LanbeZaCouponUseCase> lanbeZaCouponUseCaseProvider;

  private final Provider<GetProductUseCase> getProductUseCaseProvider;

  /**
   * Supplies GetLanbeZaProductUseCase, which is a separate type from the LanbeZaCouponUseCase
   * above; get() passes them as the third and first constructor arguments.
   */
  private final Provider<GetLanbeZaProductUseCase> lanbeZaProductUseCaseProvider;

  private final Provider<GetRatingInfoProductUseCase> ratingInfoProductUseCaseProvider;

  private final Provider<RatingProductUseCase> ratingProductUseCaseProvider;

  /**
   * Supplies the ViewProductRtdmUseCase; the RtdmHelper from the next field is a separate
   * constructor argument that comes right after it.
   */
  private final Provider<ViewProductRtdmUseCase> viewProductRtdmUseCaseProvider;

  private final Provider<RtdmHelper> rtdmHelperProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  /**
   * Supplies Analytics, which get() hands to ErrorHandlingInjector.injectRouter.
   */
  private final Provider<Analytics> coreComponentProvider;

  /**
   * Supplies AnalyticsTracker, which get() hands to injectNavigator.
   */
  private final Provider<AnalyticsTracker> appComponentProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Stores each provider as given, without calling it or checking for null, so a null provider
   * shows up only as a NullPointerException inside get().
   */
  public ProductViewModelFactory(
      Provider<LanbeZaCouponUseCase> lanbeZaCouponUseCaseProvider,
      Provider<GetProductUseCase> getProductUseCaseProvider,
      Provider<GetLanbeZaProductUseCase> lanbeZaProductUseCaseProvider,
      Provider<GetRatingInfoProductUseCase> ratingInfoProductUseCaseProvider,
      Provider<RatingProductUseCase> ratingProductUseCaseProvider,
      Provider<ViewProductRtdmUseCase> viewProductRtdmUseCaseProvider,
      Provider<RtdmHelper> rtdmHelperProvider, Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider, Provider<Analytics> coreComponentProvider,
      Provider<AnalyticsTracker> appComponentProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.lanbeZaCouponUseCaseProvider = lanbeZaCouponUseCaseProvider;
    this.getProductUseCaseProvider = getProductUseCaseProvider;
    this.lanbeZaProductUseCaseProvider = lanbeZaProductUseCaseProvider;
    this.ratingInfoProductUseCaseProvider = ratingInfoProductUseCaseProvider;
    this.ratingProductUseCaseProvider = ratingProductUseCaseProvider;
    this.viewProductRtdmUseCaseProvider = viewProductRtdmUseCaseProvider;
    this.rtdmHelperProvider = rtdmHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.coreComponentProvider = coreComponentProvider;
    this.appComponentProvider = appComponentProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Passes all twelve providers through in the constructor's order; each Provider has a different
   * type argument, so swapping two of them would not compile.
   */
  public static ProductViewModelFactory create(
      Provider<LanbeZaCouponUseCase> lanbeZaCouponUseCaseProvider,
      Provider<GetProductUseCase> getProductUseCaseProvider,
      Provider<GetLanbeZaProductUseCase> lanbeZaProductUseCaseProvider,
      Provider<GetRatingInfoProductUseCase> ratingInfoProductUseCaseProvider,
      Provider<RatingProductUseCase> ratingProductUseCaseProvider,
      Provider<ViewProductRtdmUseCase> viewProductRtdmUseCaseProvider,
      Provider<RtdmHelper> rtdmHelperProvider, Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider, Provider<Analytics> coreComponentProvider,
      Provider<AnalyticsTracker> appComponentProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new ProductViewModelFactory(lanbeZaCouponUseCaseProvider, getProductUseCaseProvider, lanbeZaProductUseCaseProvider, ratingInfoProductUseCaseProvider, ratingProductUseCaseProvider, viewProductRtdmUseCaseProvider, rtdmHelperProvider, preferencesProvider, errorParserProvider, coreComponentProvider, appComponentProvider, errorManagerProvider);
  }

  @Override
  public CouponProductViewModel get() {
    // Constructor arguments follow the CouponProductViewModel parameter order, and each of these
    // eight providers is called exactly once per get().
    CouponProductViewModel instance = new CouponProductViewModel(lanbeZaCouponUseCaseProvider.get(), getProductUseCaseProvider.get(), lanbeZaProductUseCaseProvider.get(), ratingInfoProductUseCaseProvider.get(), ratingProductUseCaseProvider.get(), viewProductRtdmUseCaseProvider.get(), rtdmHelperProvider.get(), preferencesProvider.get());
    // Error-handling values are passed only after construction, all to the same instance, before
    // it is returned.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, coreComponentProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, appComponentProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // A fresh instance is returned, so two get() calls never share one.
    return instance;
  }
}
