/*
 * Produces a new ReverseInfoViewModel on every get call, building it from Preferences and the
 * reverse-converter rules use case, then handing it with the error parser, the Analytics value,
 * the AnalyticsTracker value and the error manager to ErrorHandlingInjector. The providers are
 * only stored at construction and resolved per call, so sharing depends on their scope; create
 * forwards them unchanged.
 */
package app.di.reverse;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.analytics3.ErrorHandlingInjector;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.reverse.GetReverseConverterRulesUseCase;

/**
 * An error-aware factory of {@link ReverseInfoViewModel} instances.
 */
public final class ReverseConverterFactory implements ae.d_2<ReverseInfoViewModel> {

    private final Provider<Preferences> preferencesProvider;
    /**
     * Second constructor argument, after Preferences; the view model constructor takes them in
     * that order.
     */
    private final Provider<GetReverseConverterRulesUseCase> reverseRulesUseCaseProvider;
    private final Provider<ErrorParser> errorParserProvider;
    /**
     * Analytics feeds injectRouter and the next field's AnalyticsTracker feeds injectNavigator.
     */
    private final Provider<Analytics> clientProvider;
    private final Provider<AnalyticsTracker> sessionProvider;
    private final Provider<ErrorManager> errorManagerProvider;

    public ReverseConverterFactory(Provider<Preferences> preferencesProvider,
            Provider<GetReverseConverterRulesUseCase> reverseRulesUseCaseProvider,
            Provider<ErrorParser> errorParserProvider,
            Provider<Analytics> clientProvider,
            Provider<AnalyticsTracker> sessionProvider,
            Provider<ErrorManager> errorManagerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.reverseRulesUseCaseProvider = reverseRulesUseCaseProvider;
        this.errorParserProvider = errorParserProvider;
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
        this.errorManagerProvider = errorManagerProvider;
    }

    public static ReverseConverterFactory create(
            Provider<Preferences> preferencesProvider,
            Provider<GetReverseConverterRulesUseCase> reverseRulesUseCaseProvider,
            Provider<ErrorParser> errorParserProvider,
            Provider<Analytics> clientProvider,
            Provider<AnalyticsTracker> sessionProvider,
            Provider<ErrorManager> errorManagerProvider) {
        return new ReverseConverterFactory(
                preferencesProvider,
                reverseRulesUseCaseProvider,
                errorParserProvider,
                clientProvider,
                sessionProvider,
                errorManagerProvider);
    }

    @Override
    public ReverseInfoViewModel get() {
        // Both constructor dependencies are fetched before anything is injected, so if either
        // provider throws no injector call runs.
        ReverseInfoViewModel instance = new ReverseInfoViewModel(
                preferencesProvider.get(), reverseRulesUseCaseProvider.get());

        // These calls run on the finished object, so its constructor sees none of these four
        // values.
        ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
        ErrorHandlingInjector.injectRouter(instance, clientProvider.get());
        ErrorHandlingInjector.injectNavigator(instance, sessionProvider.get());
        ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());

        // Nothing is cached between calls; each get returns a distinct instance.
        return instance;
    }
}
