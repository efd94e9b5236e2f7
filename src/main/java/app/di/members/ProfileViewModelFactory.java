/*
 * Builds an OrderDetailsViewModel from eight stored providers. The constructor and create only
 * keep the providers, so nothing is resolved until get() runs. get() first resolves four values
 * for the view model's constructor. It then resolves four more and hands each one to the new
 * instance through an ErrorHandlingInjector call before returning it.
 */
package app.di.members;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.order.GetOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelCategoriesUseCase;

public final class ProfileViewModelFactory implements ae.d_2<OrderDetailsViewModel> {

    /**
     * Each is resolved once per get() call and passed straight to the OrderDetailsViewModel
     * constructor, together with preferences.
     */
    private final Provider<GetOrderUseCase> orderUseCase;
    private final Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCase;
    private final Provider<GetBrivoZoLevelCategoriesUseCase> brivoZoCategoriesUseCase;

    private final Provider<Preferences> preferences;

    /**
     * These are set after construction: appInfo supplies the Analytics given to injectRouter, and
     * networkInfo supplies the AnalyticsTracker given to injectNavigator.
     */
    private final Provider<ErrorParser> errorParser;
    private final Provider<Analytics> appInfo;
    private final Provider<AnalyticsTracker> networkInfo;
    private final Provider<ErrorManager> errorManager;

    /**
     * No null check is made here, so a null provider shows up only as a NullPointerException when
     * get() calls it.
     */
    public ProfileViewModelFactory(Provider<GetOrderUseCase> orderUseCase,
                                   Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCase,
                                   Provider<GetBrivoZoLevelCategoriesUseCase> brivoZoCategoriesUseCase,
                                   Provider<Preferences> preferences,
                                   Provider<ErrorParser> errorParser,
                                   Provider<Analytics> appInfo,
                                   Provider<AnalyticsTracker> networkInfo,
                                   Provider<ErrorManager> errorManager) {
        this.orderUseCase = orderUseCase;
        this.bonusesBalanceUseCase = bonusesBalanceUseCase;
        this.brivoZoCategoriesUseCase = brivoZoCategoriesUseCase;
        this.preferences = preferences;
        this.errorParser = errorParser;
        this.appInfo = appInfo;
        this.networkInfo = networkInfo;
        this.errorManager = errorManager;
    }

    @Override
    public OrderDetailsViewModel get() {
        // Construction must come first because the four injector calls below need an existing
        // instance to set members on.
        OrderDetailsViewModel orderDetailsViewModel = new OrderDetailsViewModel(orderUseCase.get(), bonusesBalanceUseCase.get(), brivoZoCategoriesUseCase.get(), preferences.get());
        // These providers are resolved only now, after the constructor's four, and in the order
        // written.
        ErrorHandlingInjector.injectErrorParser(orderDetailsViewModel, errorParser.get());
        ErrorHandlingInjector.injectRouter(orderDetailsViewModel, appInfo.get());
        ErrorHandlingInjector.injectNavigator(orderDetailsViewModel, networkInfo.get());
        ErrorHandlingInjector.injectErrorManager(orderDetailsViewModel, errorManager.get());
        return orderDetailsViewModel;
    }

    /**
     * Static alternative to the constructor with the same parameter order; each call returns a
     * separate factory.
     */
    public static ProfileViewModelFactory create(Provider<GetOrderUseCase> orderUseCase,
                                                 Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCase,
                                                 Provider<GetBrivoZoLevelCategoriesUseCase> brivoZoCategoriesUseCase,
                                                 Provider<Preferences> preferences,
                                                 Provider<ErrorParser> errorParser,
                                                 Provider<Analytics> appInfo,
                                                 Provider<AnalyticsTracker> networkInfo,
                                                 Provider<ErrorManager> errorManager) {
        return new ProfileViewModelFactory(orderUseCase, bonusesBalanceUseCase, brivoZoCategoriesUseCase, preferences, errorParser, appInfo, networkInfo, errorManager);
    }

}
