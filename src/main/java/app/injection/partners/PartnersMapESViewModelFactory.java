/*
 * Builds a PartnersMapESViewModel from eleven providers. The seller points, partner details,
 * partner viewing, screen smart banner and smart banner reaction use cases, a SmartBannerNavigator
 * and Preferences go to its constructor. The error parser, Analytics, AnalyticsTracker and error
 * manager are injected afterwards through ErrorHandlingInjector, the same way as in the other view
 * model factories here. Providers are held unresolved until get, which resolves each one once per
 * call and returns a new view model.
 */
package app.injection.partners;

import dagger.internal.Factory;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.ui.helpers.SmartBannerNavigator;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnerDetailsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.ViewPartnersESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.seller.GetSellerPointsESUseCase;
import ru.cynetro.syrovel.domain.interactor.smartbanners.GetScreenSmartbannersUseCase;
import ru.cynetro.syrovel.domain.interactor.smartbanners.ReactToSmartbannerUseCase;
import ru.cynetro.syrovel.presentation.ecoSystem.partners.map.PartnersMapESViewModel;

public final class PartnersMapESViewModelFactory implements Factory<PartnersMapESViewModel> {

    private final Provider<GetSellerPointsESUseCase> sellerPointsUseCase;
    private final Provider<GetPartnerDetailsESUseCase> partnerDetailsUseCase;
    private final Provider<ViewPartnersESUseCase> viewPartnersUseCase;
    private final Provider<GetScreenSmartbannersUseCase> screenSmartbannersUseCase;
    private final Provider<ReactToSmartbannerUseCase> reactToSmartbannerUseCase;
    /**
     * Holds the SmartBannerNavigator provider, whose value is passed to the view model's
     * constructor just before Preferences.
     */
    private final Provider<SmartBannerNavigator> partnersProvider;
    private final Provider<Preferences> preferences;
    private final Provider<ErrorParser> errorParser;
    private final Provider<Analytics> apiClient;
    private final Provider<AnalyticsTracker> sessionManager;
    private final Provider<ErrorManager> errorManager;

    /**
     * Stores each provider as given, with no null check, so a null provider shows up only as a
     * failure when get calls it. The apiController argument is stored in apiClient.
     */
    public PartnersMapESViewModelFactory(Provider<GetSellerPointsESUseCase> sellerPointsUseCase, Provider<GetPartnerDetailsESUseCase> partnerDetailsUseCase, Provider<ViewPartnersESUseCase> viewPartnersUseCase, Provider<GetScreenSmartbannersUseCase> screenSmartbannersUseCase, Provider<ReactToSmartbannerUseCase> reactToSmartbannerUseCase, Provider<SmartBannerNavigator> partnersProvider, Provider<Preferences> preferences, Provider<ErrorParser> errorParser, Provider<Analytics> apiController, Provider<AnalyticsTracker> sessionManager, Provider<ErrorManager> errorManager) {
        this.sellerPointsUseCase = sellerPointsUseCase;
        this.partnerDetailsUseCase = partnerDetailsUseCase;
        this.viewPartnersUseCase = viewPartnersUseCase;
        this.screenSmartbannersUseCase = screenSmartbannersUseCase;
        this.reactToSmartbannerUseCase = reactToSmartbannerUseCase;
        this.partnersProvider = partnersProvider;
        this.preferences = preferences;
        this.errorParser = errorParser;
        this.apiClient = apiController;
        this.sessionManager = sessionManager;
        this.errorManager = errorManager;
    }

    /**
     * Static shortcut that forwards all eleven providers to the constructor in unchanged order.
     */
    public static PartnersMapESViewModelFactory create(Provider<GetSellerPointsESUseCase> sellerPointsUseCase, Provider<GetPartnerDetailsESUseCase> partnerDetailsUseCase, Provider<ViewPartnersESUseCase> viewPartnersUseCase, Provider<GetScreenSmartbannersUseCase> screenSmartbannersUseCase, Provider<ReactToSmartbannerUseCase> reactToSmartbannerUseCase, Provider<SmartBannerNavigator> partnersProvider, Provider<Preferences> preferences, Provider<ErrorParser> errorParser, Provider<Analytics> apiController, Provider<AnalyticsTracker> sessionManager, Provider<ErrorManager> errorManager) {
        return new PartnersMapESViewModelFactory(sellerPointsUseCase,
                partnerDetailsUseCase, viewPartnersUseCase, screenSmartbannersUseCase,
                reactToSmartbannerUseCase, partnersProvider, preferences, errorParser,
                apiController, sessionManager, errorManager);
    }

    @Override
    public PartnersMapESViewModel get() {
        // Arguments are passed in the order the PartnersMapESViewModel constructor expects: the
        // five use cases first, then the navigator and Preferences.
        PartnersMapESViewModel viewModel = new PartnersMapESViewModel(sellerPointsUseCase.get(),
                partnerDetailsUseCase.get(), viewPartnersUseCase.get(),
                screenSmartbannersUseCase.get(), reactToSmartbannerUseCase.get(),
                partnersProvider.get(), preferences.get());
        // Runs only after the constructor returns, so this factory has not set the four
        // error-handling values while the view model is being constructed. Analytics reaches the
        // view model through injectRouter and AnalyticsTracker through injectNavigator.
        ErrorHandlingInjector.injectErrorParser(viewModel, errorParser.get());
        ErrorHandlingInjector.injectRouter(viewModel, apiClient.get());
        ErrorHandlingInjector.injectNavigator(viewModel, sessionManager.get());
        ErrorHandlingInjector.injectErrorManager(viewModel, errorManager.get());
        return viewModel;
    }
}//end
