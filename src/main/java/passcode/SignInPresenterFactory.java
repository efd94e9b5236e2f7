/*
 * Builds a new PasscodeViewModel on every get() call from eleven sources held since construction.
 * The six use cases and the preferences go into the view model's constructor. The error parser,
 * Analytics, AnalyticsTracker and error manager are then set on the new object through
 * ErrorHandlingInjector. The flow is the same two-stage one as the order-detail factory: construct
 * first, inject the shared error-handling members second.
 */
package passcode;

import ae.d_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.featureToggles.UpdateTogglesUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.LogoutUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.GetEncodedKeyUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginByAccessKeyUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.SignInUseCase;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import if_.a_2;

/**
 * Despite the class name, the object it produces is a PasscodeViewModel.
 */
public final class SignInPresenterFactory implements d_2<PasscodeViewModel> {
    /**
     * The six use-case sources are passed, in this declaration order, as the first six constructor
     * arguments.
     */
    private final a_2<GetEncodedKeyUseCase> getEncodedKeyUseCase;
    private final a_2<GetProfileUseCase> getProfileUseCase;
    private final a_2<UpdateTogglesUseCase> updateTogglesUseCase;
    private final a_2<LogoutUseCase> logoutUseCase;
    private final a_2<LoginByAccessKeyUseCase> loginByAccessKeyUseCase;
    private final a_2<SignInUseCase> signInUseCase;

    /**
     * Preferences is the seventh and last constructor argument; the four fields after it are used
     * only for the injection that follows construction.
     */
    private final a_2<Preferences> preferences;
    private final a_2<ErrorParser> errorParser;
    private final a_2<Analytics> analytics;
    /**
     * Supplies the AnalyticsTracker that get() passes to injectNavigator.
     */
    private final a_2<AnalyticsTracker> resourceProvider;
    private final a_2<ErrorManager> errorManager;

    /**
     * Only stores the sources, so no use case or preference value is fetched until get() runs.
     */
    public SignInPresenterFactory(a_2<GetEncodedKeyUseCase> getEncodedKeyUseCase, a_2<GetProfileUseCase> getProfileUseCase, a_2<UpdateTogglesUseCase> updateTogglesUseCase, a_2<LogoutUseCase> logoutUseCase, a_2<LoginByAccessKeyUseCase> loginByAccessKeyUseCase, a_2<SignInUseCase> signInUseCase, a_2<Preferences> preferences, a_2<ErrorParser> errorParser, a_2<Analytics> analytics, a_2<AnalyticsTracker> resourceProvider, a_2<ErrorManager> errorManager) {
        this.getEncodedKeyUseCase = getEncodedKeyUseCase;
        this.getProfileUseCase = getProfileUseCase;
        this.updateTogglesUseCase = updateTogglesUseCase;
        this.logoutUseCase = logoutUseCase;
        this.loginByAccessKeyUseCase = loginByAccessKeyUseCase;
        this.signInUseCase = signInUseCase;
        this.preferences = preferences;
        this.errorParser = errorParser;
        this.analytics = analytics;
        this.resourceProvider = resourceProvider;
        this.errorManager = errorManager;
    }

    /**
     * Static entry point taking the same eleven arguments in the same order as the constructor.
     */
    public static SignInPresenterFactory create(a_2<GetEncodedKeyUseCase> getEncodedKeyUseCase, a_2<GetProfileUseCase> getProfileUseCase, a_2<UpdateTogglesUseCase> updateTogglesUseCase, a_2<LogoutUseCase> logoutUseCase, a_2<LoginByAccessKeyUseCase> loginByAccessKeyUseCase, a_2<SignInUseCase> signInUseCase, a_2<Preferences> preferences, a_2<ErrorParser> errorParser, a_2<Analytics> analytics, a_2<AnalyticsTracker> resourceProvider, a_2<ErrorManager> errorManager) {
        return new SignInPresenterFactory(getEncodedKeyUseCase, getProfileUseCase, updateTogglesUseCase, logoutUseCase, loginByAccessKeyUseCase, signInUseCase, preferences, errorParser, analytics, resourceProvider, errorManager);
    }

    @Override
    public PasscodeViewModel get() {
        // Every argument has a distinct type, so swapping two of them would fail to compile rather
        // than pass the wrong object.
        PasscodeViewModel passcodeViewModel = new PasscodeViewModel(this.getEncodedKeyUseCase.get(), this.getProfileUseCase.get(), this.updateTogglesUseCase.get(), this.logoutUseCase.get(), this.loginByAccessKeyUseCase.get(), this.signInUseCase.get(), this.preferences.get());
        // Injection happens after construction, so the view model's constructor cannot use any of
        // these four members.
        ErrorHandlingInjector.injectErrorParser(passcodeViewModel, this.errorParser.get());
        // The Analytics value goes to injectRouter, as the method names stand.
        ErrorHandlingInjector.injectRouter(passcodeViewModel, this.analytics.get());
        ErrorHandlingInjector.injectNavigator(passcodeViewModel, this.resourceProvider.get());
        ErrorHandlingInjector.injectErrorManager(passcodeViewModel, this.errorManager.get());
        // The returned view model has all four injected members set.
        return passcodeViewModel;
    }
}
