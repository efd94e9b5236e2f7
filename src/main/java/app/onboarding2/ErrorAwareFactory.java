/*
 * Makes a new OnboardingViewModel per get call with Preferences as its only constructor argument,
 * then applies the error parser, Analytics, AnalyticsTracker and error manager through
 * ErrorHandlingInjector. Providers are stored unresolved and queried on every call; create merely
 * forwards them.
 */
package app.onboarding2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.analytics3.ErrorHandlingInjector;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

/**
 * An error-aware factory of {@link OnboardingViewModel} instances.
 */
public final class ErrorAwareFactory implements ae.d_2<OnboardingViewModel> {

    private final Provider<Preferences> preferencesProvider;
    private final Provider<ErrorParser> errorParserProvider;
    /**
     * Analytics goes to injectRouter and the following AnalyticsTracker provider to
     * injectNavigator.
     */
    private final Provider<Analytics> clientProvider;
    private final Provider<AnalyticsTracker> sessionProvider;
    private final Provider<ErrorManager> errorManagerProvider;

    /**
     * Keeps the five providers without calling them, so nothing is resolved until get.
     */
    public ErrorAwareFactory(Provider<Preferences> preferencesProvider,
            Provider<ErrorParser> errorParserProvider,
            Provider<Analytics> clientProvider,
            Provider<AnalyticsTracker> sessionProvider,
            Provider<ErrorManager> errorManagerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.errorParserProvider = errorParserProvider;
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
        this.errorManagerProvider = errorManagerProvider;
    }

    public static ErrorAwareFactory create(
            Provider<Preferences> preferencesProvider,
            Provider<ErrorParser> errorParserProvider,
            Provider<Analytics> clientProvider,
            Provider<AnalyticsTracker> sessionProvider,
            Provider<ErrorManager> errorManagerProvider) {
        return new ErrorAwareFactory(
                preferencesProvider,
                errorParserProvider,
                clientProvider,
                sessionProvider,
                errorManagerProvider);
    }

    @Override
    public OnboardingViewModel get() {
        // Preferences is fetched before any injection, so a failing provider stops creation before
        // any injector call.
        OnboardingViewModel instance =
                new OnboardingViewModel(preferencesProvider.get());

        // These run on the constructed object, so the constructor sees none of the four values.
        ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
        ErrorHandlingInjector.injectRouter(instance, clientProvider.get());
        ErrorHandlingInjector.injectNavigator(instance, sessionProvider.get());
        ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());

        // Each call returns a distinct, uncached instance.
        return instance;
    }
}
