/*
 * Assembles PartnersMapViewModel instances from eleven stored holders. Seven feed the constructor
 * in get(): the seller-points, partner-details and view-partners use cases, two smart-banner use
 * cases, a SmartBannerNavigator and Preferences. The remaining four, error parser, Analytics,
 * AnalyticsTracker and ErrorManager, go to ErrorHandlingInjector once the view model is built.
 * Each get() builds a separate view model and reads every holder again.
 */
package app.partner.list;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.ui.helpers.SmartBannerNavigator;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.ViewPartnersUseCase;
import ru.cynetro.syrovel.domain.interactor.seller.GetSellerPointsUseCase;
import ru.cynetro.syrovel.domain.interactor.smartbanners.GetScreenSmartbannersUseCase;
import ru.cynetro.syrovel.domain.interactor.smartbanners.ReactToSmartbannerUseCase;
import ru.cynetro.syrovel.presentation.partners.map.PartnersMapViewModel;

public final class PartnersMapViewModelFactory implements ae.d_2<PartnersMapViewModel> {
	private final if_.a_2<GetSellerPointsUseCase> sellerPointsUseCase;

	private final if_.a_2<GetPartnerDetailsUseCase> partnerDetailsUseCase;

	private final if_.a_2<ViewPartnersUseCase> viewPartnersUseCase;

	private final if_.a_2<GetScreenSmartbannersUseCase> screenSmartbannersUseCase;

	private final if_.a_2<ReactToSmartbannerUseCase> reactToSmartbannerUseCase;

	/**
	 * Typed SmartBannerNavigator whatever its name says; its value is the sixth constructor
	 * argument, just before Preferences.
	 */
	private final if_.a_2<SmartBannerNavigator> partnersSource;

	private final if_.a_2<Preferences> preferences;

	private final if_.a_2<ErrorParser> errorParser;

	/**
	 * Analytics value despite the name; passed to injectRouter.
	 */
	private final if_.a_2<Analytics> analyticsTracker;

	/**
	 * AnalyticsTracker value despite the name; passed to injectNavigator.
	 */
	private final if_.a_2<AnalyticsTracker> resourceProvider;

	private final if_.a_2<ErrorManager> errorManager;

	/**
	 * Keeps the holders as given without reading them or checking for null; reads happen only in
	 * get().
	 */
	public PartnersMapViewModelFactory(if_.a_2<GetSellerPointsUseCase> sellerPointsUseCase,
			if_.a_2<GetPartnerDetailsUseCase> partnerDetailsUseCase,
			if_.a_2<ViewPartnersUseCase> viewPartnersUseCase,
			if_.a_2<GetScreenSmartbannersUseCase> screenSmartbannersUseCase,
			if_.a_2<ReactToSmartbannerUseCase> reactToSmartbannerUseCase,
			if_.a_2<SmartBannerNavigator> partnersSource,
			if_.a_2<Preferences> preferences,
			if_.a_2<ErrorParser> errorParser,
			if_.a_2<Analytics> analyticsTracker,
			if_.a_2<AnalyticsTracker> resourceProvider,
			if_.a_2<ErrorManager> errorManager) {
		this.sellerPointsUseCase = sellerPointsUseCase;
		this.partnerDetailsUseCase = partnerDetailsUseCase;
		this.viewPartnersUseCase = viewPartnersUseCase;
		this.screenSmartbannersUseCase = screenSmartbannersUseCase;
		this.reactToSmartbannerUseCase = reactToSmartbannerUseCase;
		this.partnersSource = partnersSource;
		this.preferences = preferences;
		this.errorParser = errorParser;
		this.analyticsTracker = analyticsTracker;
		this.resourceProvider = resourceProvider;
		this.errorManager = errorManager;
	}

	/**
	 * Forwards all eleven holders, in constructor order, to a new factory each time; distinct
	 * parameter types make a swap a compile error.
	 */
	public static PartnersMapViewModelFactory create(if_.a_2<GetSellerPointsUseCase> sellerPointsUseCase,
			if_.a_2<GetPartnerDetailsUseCase> partnerDetailsUseCase,
			if_.a_2<ViewPartnersUseCase> viewPartnersUseCase,
			if_.a_2<GetScreenSmartbannersUseCase> screenSmartbannersUseCase,
			if_.a_2<ReactToSmartbannerUseCase> reactToSmartbannerUseCase,
			if_.a_2<SmartBannerNavigator> partnersSource,
			if_.a_2<Preferences> preferences,
			if_.a_2<ErrorParser> errorParser,
			if_.a_2<Analytics> analyticsTracker,
			if_.a_2<AnalyticsTracker> resourceProvider,
			if_.a_2<ErrorManager> errorManager) {
		return new PartnersMapViewModelFactory(sellerPointsUseCase, partnerDetailsUseCase, viewPartnersUseCase, screenSmartbannersUseCase, reactToSmartbannerUseCase, partnersSource, preferences, errorParser, analyticsTracker, resourceProvider, errorManager);
	}

	/**
	 * The four later values reach the view model only after its constructor has returned, so that
	 * constructor cannot depend on them.
	 */
	@Override
	public PartnersMapViewModel get() {
		// Constructor order is the five use cases as declared, then partnersSource, then
		// Preferences; keep it in step with PartnersMapViewModel's constructor if that changes.
		PartnersMapViewModel t = new PartnersMapViewModel(sellerPointsUseCase.get(), partnerDetailsUseCase.get(), viewPartnersUseCase.get(), screenSmartbannersUseCase.get(), reactToSmartbannerUseCase.get(), partnersSource.get(), preferences.get());
		// Inject errorParser
		ErrorHandlingInjector.injectErrorParser(t, errorParser.get());
		// Inject analytics
		ErrorHandlingInjector.injectRouter(t, analyticsTracker.get());
		// Inject analytics tracker
		ErrorHandlingInjector.injectNavigator(t, resourceProvider.get());
		// Inject errorManager
		ErrorHandlingInjector.injectErrorManager(t, errorManager.get());
		// If any holder or injector throws before this point, the exception propagates and the
		// partly wired view model is not returned.
		return t;
	}
}
