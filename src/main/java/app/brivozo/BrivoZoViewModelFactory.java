/*
 * Stores thirteen holders and turns them into a BrivoZoViewModel on demand. The constructor and
 * create only keep references, and get() is the one place the holders are read. Nothing is cached
 * between calls, so two calls to get() give two separate view models, each built from whatever the
 * holders return at that moment.
 */
package app.brivozo;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.AddBrivoZoLevelOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelSubscriptionInfoUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoServicesUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoServicesWithAppsUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoSubscriptionUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoUserInfoUseCase;

/**
 * Builds a BrivoZoViewModel. Eight use cases and preferences go through the constructor, and the
 * four error and analytics dependencies are set afterwards through ErrorHandlingInjector.
 */
public final class BrivoZoViewModelFactory implements ae.d_2<BrivoZoViewModel> {
	/**
	 * Each field keeps the holder itself, not its value; the holder's get() runs inside this
	 * factory's get(), once per view model built.
	 */
	private final if_.a_2<GetBrivoZoServicesUseCase> brivoZoServicesUseCase;

	private final if_.a_2<GetBrivoZoServicesWithAppsUseCase> brivoZoServicesWithAppsUseCase;

	private final if_.a_2<GetBrivoZoSubscriptionUseCase> brivoZoSubscriptionUseCase;

	private final if_.a_2<GetBrivoZoLevelSubscriptionInfoUseCase> brivoZoLevelSubscriptionInfoUseCase;

	private final if_.a_2<AddBrivoZoLevelOrderUseCase> addBrivoZoLevelOrderUseCase;

	private final if_.a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCase;

	private final if_.a_2<GetBrivoZoLevelCategoriesUseCase> brivoZoLevelCategoriesUseCase;

	private final if_.a_2<GetBrivoZoUserInfoUseCase> brivoZoUserInfoUseCase;

	private final if_.a_2<Preferences> preferences;

	private final if_.a_2<ErrorParser> errorParser;

	/**
	 * Typed Analytics whatever its name says; get() passes its value to
	 * ErrorHandlingInjector.injectRouter.
	 */
	private final if_.a_2<Analytics> analyticsTracker;

	/**
	 * Typed AnalyticsTracker whatever its name says; its value goes to
	 * ErrorHandlingInjector.injectNavigator.
	 */
	private final if_.a_2<AnalyticsTracker> resourceProvider;

	private final if_.a_2<ErrorManager> errorManager;

	/**
	 * Stores each holder as given, with no null checks and no get() calls, so a null holder only
	 * fails later, when get() dereferences it with a NullPointerException.
	 */
	public BrivoZoViewModelFactory(if_.a_2<GetBrivoZoServicesUseCase> brivoZoServicesUseCase,
			if_.a_2<GetBrivoZoServicesWithAppsUseCase> brivoZoServicesWithAppsUseCase,
			if_.a_2<GetBrivoZoSubscriptionUseCase> brivoZoSubscriptionUseCase,
			if_.a_2<GetBrivoZoLevelSubscriptionInfoUseCase> brivoZoLevelSubscriptionInfoUseCase,
			if_.a_2<AddBrivoZoLevelOrderUseCase> addBrivoZoLevelOrderUseCase,
			if_.a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCase,
			if_.a_2<GetBrivoZoLevelCategoriesUseCase> brivoZoLevelCategoriesUseCase,
			if_.a_2<GetBrivoZoUserInfoUseCase> brivoZoUserInfoUseCase,
			if_.a_2<Preferences> preferences,
			if_.a_2<ErrorParser> errorParser,
			if_.a_2<Analytics> analyticsTracker,
			if_.a_2<AnalyticsTracker> resourceProvider,
			if_.a_2<ErrorManager> errorManager) {
		// Assignment order mirrors the parameter list and has no effect on behaviour, since
		// nothing is read here.
		this.brivoZoServicesUseCase = brivoZoServicesUseCase;
		this.brivoZoServicesWithAppsUseCase = brivoZoServicesWithAppsUseCase;
		this.brivoZoSubscriptionUseCase = brivoZoSubscriptionUseCase;
		this.brivoZoLevelSubscriptionInfoUseCase = brivoZoLevelSubscriptionInfoUseCase;
		this.addBrivoZoLevelOrderUseCase = addBrivoZoLevelOrderUseCase;
		this.bonusesBalanceUseCase = bonusesBalanceUseCase;
		this.brivoZoLevelCategoriesUseCase = brivoZoLevelCategoriesUseCase;
		this.brivoZoUserInfoUseCase = brivoZoUserInfoUseCase;
		this.preferences = preferences;
		this.errorParser = errorParser;
		this.analyticsTracker = analyticsTracker;
		this.resourceProvider = resourceProvider;
		this.errorManager = errorManager;
	}

	/**
	 * Builds a new factory on every call by passing all thirteen holders straight to the
	 * constructor in the same order; since every parameter has a distinct type, a swapped argument
	 * is caught at compile time.
	 */
	public static BrivoZoViewModelFactory create(if_.a_2<GetBrivoZoServicesUseCase> brivoZoServicesUseCase,
			if_.a_2<GetBrivoZoServicesWithAppsUseCase> brivoZoServicesWithAppsUseCase,
			if_.a_2<GetBrivoZoSubscriptionUseCase> brivoZoSubscriptionUseCase,
			if_.a_2<GetBrivoZoLevelSubscriptionInfoUseCase> brivoZoLevelSubscriptionInfoUseCase,
			if_.a_2<AddBrivoZoLevelOrderUseCase> addBrivoZoLevelOrderUseCase,
			if_.a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCase,
			if_.a_2<GetBrivoZoLevelCategoriesUseCase> brivoZoLevelCategoriesUseCase,
			if_.a_2<GetBrivoZoUserInfoUseCase> brivoZoUserInfoUseCase,
			if_.a_2<Preferences> preferences,
			if_.a_2<ErrorParser> errorParser,
			if_.a_2<Analytics> analyticsTracker,
			if_.a_2<AnalyticsTracker> resourceProvider,
			if_.a_2<ErrorManager> errorManager) {
		return new BrivoZoViewModelFactory(brivoZoServicesUseCase, brivoZoServicesWithAppsUseCase, brivoZoSubscriptionUseCase, brivoZoLevelSubscriptionInfoUseCase, addBrivoZoLevelOrderUseCase, bonusesBalanceUseCase, brivoZoLevelCategoriesUseCase, brivoZoUserInfoUseCase, preferences, errorParser, analyticsTracker, resourceProvider, errorManager);
	}

	/**
	 * The view model is fully constructed before any of the four later values reach it, so its
	 * constructor cannot rely on the ErrorParser, Analytics, AnalyticsTracker or ErrorManager
	 * values; they arrive in the order errorParser, analyticsTracker, resourceProvider,
	 * errorManager.
	 */
	@Override
	public BrivoZoViewModel get() {
		// Argument order must match BrivoZoViewModel's constructor: the eight use cases in
		// declaration order, then preferences last. Swapping two holders of different types fails
		// to compile, but the order still has to track any change to that constructor. Every call
		// builds a new view model and calls get() once on each holder.
		BrivoZoViewModel t = new BrivoZoViewModel(brivoZoServicesUseCase.get(), brivoZoServicesWithAppsUseCase.get(), brivoZoSubscriptionUseCase.get(), brivoZoLevelSubscriptionInfoUseCase.get(), addBrivoZoLevelOrderUseCase.get(), bonusesBalanceUseCase.get(), brivoZoLevelCategoriesUseCase.get(), brivoZoUserInfoUseCase.get(), preferences.get());
		// Inject errorParser
		ErrorHandlingInjector.injectErrorParser(t, errorParser.get());
		// Inject analytics
		ErrorHandlingInjector.injectRouter(t, analyticsTracker.get());
		// Inject analytics tracker
		ErrorHandlingInjector.injectNavigator(t, resourceProvider.get());
		// Inject errorManager
		ErrorHandlingInjector.injectErrorManager(t, errorManager.get());
		// Returned only once all four injector calls finish; if any holder's get() or an injector
		// throws, the exception propagates and the half-wired view model is dropped.
		return t;
	}
}
