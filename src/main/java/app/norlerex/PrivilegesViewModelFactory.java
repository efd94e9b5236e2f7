/*
 * Creates MyPrivilegesViewModel instances from eight stored holders. get() reads the
 * privileges-data, Sps3Config and privileges-check use cases plus Preferences for the constructor,
 * then passes the error-parser, Analytics, AnalyticsTracker and ErrorManager values to
 * ErrorHandlingInjector after the object exists. Each call returns a new view model; nothing is
 * cached.
 */
package app.norlerex;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.GetMyPrivilegesDataUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesCheckUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.Sps3ConfigUseCase;
import norlerex.MyPrivilegesViewModel;

public final class PrivilegesViewModelFactory implements ae.d_2<MyPrivilegesViewModel> {
	private final if_.a_2<GetMyPrivilegesDataUseCase> privilegesDataUseCase;

	private final if_.a_2<Sps3ConfigUseCase> sps3ConfigUseCase;

	private final if_.a_2<PrivilegesCheckUseCase> privilegesCheckUseCase;

	private final if_.a_2<Preferences> preferences;

	private final if_.a_2<ErrorParser> errorParser;

	/**
	 * Holds Analytics, not an AnalyticsTracker; its value is handed to injectRouter.
	 */
	private final if_.a_2<Analytics> analyticsTracker;

	/**
	 * Holds AnalyticsTracker; its value is handed to injectNavigator.
	 */
	private final if_.a_2<AnalyticsTracker> resourceProvider;

	private final if_.a_2<ErrorManager> errorManager;

	/**
	 * Only stores the holders; a null one surfaces as a NullPointerException when get() first
	 * reads it.
	 */
	public PrivilegesViewModelFactory(if_.a_2<GetMyPrivilegesDataUseCase> privilegesDataUseCase,
			if_.a_2<Sps3ConfigUseCase> sps3ConfigUseCase,
			if_.a_2<PrivilegesCheckUseCase> privilegesCheckUseCase,
			if_.a_2<Preferences> preferences,
			if_.a_2<ErrorParser> errorParser,
			if_.a_2<Analytics> analyticsTracker,
			if_.a_2<AnalyticsTracker> resourceProvider,
			if_.a_2<ErrorManager> errorManager) {
		this.privilegesDataUseCase = privilegesDataUseCase;
		this.sps3ConfigUseCase = sps3ConfigUseCase;
		this.privilegesCheckUseCase = privilegesCheckUseCase;
		this.preferences = preferences;
		this.errorParser = errorParser;
		this.analyticsTracker = analyticsTracker;
		this.resourceProvider = resourceProvider;
		this.errorManager = errorManager;
	}

	/**
	 * Builds a new factory on each call with the arguments in constructor order; all eight types
	 * differ, so misordering fails to compile.
	 */
	public static PrivilegesViewModelFactory create(if_.a_2<GetMyPrivilegesDataUseCase> privilegesDataUseCase,
			if_.a_2<Sps3ConfigUseCase> sps3ConfigUseCase,
			if_.a_2<PrivilegesCheckUseCase> privilegesCheckUseCase,
			if_.a_2<Preferences> preferences,
			if_.a_2<ErrorParser> errorParser,
			if_.a_2<Analytics> analyticsTracker,
			if_.a_2<AnalyticsTracker> resourceProvider,
			if_.a_2<ErrorManager> errorManager) {
		return new PrivilegesViewModelFactory(privilegesDataUseCase, sps3ConfigUseCase, privilegesCheckUseCase, preferences, errorParser, analyticsTracker, resourceProvider, errorManager);
	}

	@Override
	public MyPrivilegesViewModel get() {
		// Argument order must track MyPrivilegesViewModel's constructor: data use case, Sps3Config
		// use case, check use case, then Preferences.
		MyPrivilegesViewModel t = new MyPrivilegesViewModel(privilegesDataUseCase.get(), sps3ConfigUseCase.get(), privilegesCheckUseCase.get(), preferences.get());
		// Inject errorParser
		ErrorHandlingInjector.injectErrorParser(t, errorParser.get());
		// Inject analytics
		ErrorHandlingInjector.injectRouter(t, analyticsTracker.get());
		// Inject analytics tracker
		ErrorHandlingInjector.injectNavigator(t, resourceProvider.get());
		// Inject errorManager
		ErrorHandlingInjector.injectErrorManager(t, errorManager.get());
		// Returned after all four injections complete; an exception from any get() or injector
		// escapes and no view model is returned.
		return t;
	}
}
