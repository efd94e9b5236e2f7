/*
 * Builds an OrderCheckoutViewModel on demand from ten providers. The order, order status, coupon
 * purchase and bonus balance use cases, the Router and Preferences go into the view model's
 * constructor. The error parser, Analytics, AnalyticsTracker and error manager are then handed one
 * by one to ErrorHandlingInjector on the finished object. Every call to get pulls a value from
 * each provider and returns a newly constructed view model, and the factory keeps no view model
 * state of its own.
 */
package app.checkout;

import inject.Factory;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import provider.Provider;

import ru.terrakok.cicerone.Router;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.coupon.PurchaseProductRtdmUseCase;
import ru.cynetro.syrovel.domain.interactor.order.GetOrderStatusUseCase;
import ru.cynetro.syrovel.domain.interactor.order.PlaceOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;

public final class PurchaseViewModelFactory implements Factory<OrderCheckoutViewModel> {

    /**
     * Providers are stored unresolved and only asked for their values inside get, so creating the
     * factory does not create any use case.
     */
    private final Provider<PlaceOrderUseCase> placeOrderUseCase;
    private final Provider<GetOrderStatusUseCase> orderStatusUseCase;
    private final Provider<PurchaseProductRtdmUseCase> purchaseProductUseCase;
    private final Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCase;
    private final Provider<Router> partnerProvider;
    private final Provider<Preferences> preferences;
    private final Provider<ErrorParser> errorParser;
    /**
     * Holds the Analytics provider taken from the apiController parameter; its value goes to
     * injectRouter.
     */
    private final Provider<Analytics> apiClient;
    private final Provider<AnalyticsTracker> sessionManager;
    private final Provider<ErrorManager> errorManager;

    /**
     * Stores each provider as given, without checks, so a null provider only fails later, when get
     * calls it.
     */
    public PurchaseViewModelFactory(Provider<PlaceOrderUseCase> placeOrderUseCase, Provider<GetOrderStatusUseCase> orderStatusUseCase, Provider<PurchaseProductRtdmUseCase> purchaseProductUseCase, Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCase, Provider<Router> partnerProvider, Provider<Preferences> preferences, Provider<ErrorParser> errorParser, Provider<Analytics> apiController, Provider<AnalyticsTracker> sessionManager, Provider<ErrorManager> errorManager) {
        this.placeOrderUseCase = placeOrderUseCase;
        this.orderStatusUseCase = orderStatusUseCase;
        this.purchaseProductUseCase = purchaseProductUseCase;
        this.bonusesBalanceUseCase = bonusesBalanceUseCase;
        this.partnerProvider = partnerProvider;
        this.preferences = preferences;
        this.errorParser = errorParser;
        this.apiClient = apiController;
        this.sessionManager = sessionManager;
        this.errorManager = errorManager;
    }

    /**
     * Static entry point that forwards all ten providers to the constructor in unchanged order.
     */
    public static PurchaseViewModelFactory create(Provider<PlaceOrderUseCase> placeOrderUseCase, Provider<GetOrderStatusUseCase> orderStatusUseCase, Provider<PurchaseProductRtdmUseCase> purchaseProductUseCase, Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCase, Provider<Router> partnerProvider, Provider<Preferences> preferences, Provider<ErrorParser> errorParser, Provider<Analytics> apiController, Provider<AnalyticsTracker> sessionManager, Provider<ErrorManager> errorManager) {
        return new PurchaseViewModelFactory(placeOrderUseCase, orderStatusUseCase,
                purchaseProductUseCase, bonusesBalanceUseCase, partnerProvider,
                preferences, errorParser, apiController, sessionManager, errorManager);
    }

    @Override
    public OrderCheckoutViewModel get() {
        // The four error-handling values are injected only after this constructor returns, so code
        // run inside the OrderCheckoutViewModel constructor cannot rely on this factory having set
        // them.
        OrderCheckoutViewModel viewModel = new OrderCheckoutViewModel(placeOrderUseCase.get(),
                orderStatusUseCase.get(), purchaseProductUseCase.get(),
                bonusesBalanceUseCase.get(), partnerProvider.get(), preferences.get());
        ErrorHandlingInjector.injectErrorParser(viewModel, errorParser.get());
        ErrorHandlingInjector.injectRouter(viewModel, apiClient.get());
        ErrorHandlingInjector.injectNavigator(viewModel, sessionManager.get());
        ErrorHandlingInjector.injectErrorManager(viewModel, errorManager.get());
        return viewModel;
    }
}//end
