/*
 * Creates a fresh ParticipateViewModel per get call from seven providers: the profile use case,
 * the offer subscription use case and Preferences feed the constructor, while the error parser,
 * Analytics, AnalyticsTracker and error manager are applied afterwards through
 * ErrorHandlingInjector. create just wraps the constructor.
 */
package app.di.partners;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.analytics3.ErrorHandlingInjector;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.SubscribeToOfferESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetProfileESUseCase;

/**
 * An error-aware factory of {@link ParticipateViewModel} instances.
 */
public final class PartnersViewModelFactory implements Factory<ParticipateViewModel> {

    private final Provider<GetProfileESUseCase> profileUseCaseProvider;
    private final Provider<SubscribeToOfferESUseCase> subscribeOfferUseCaseProvider;
    private final Provider<Preferences> preferencesProvider;
    private final Provider<ErrorParser> errorParserProvider;
    /**
     * Its Analytics value goes to injectRouter; sessionProvider's AnalyticsTracker goes to
     * injectNavigator.
     */
    private final Provider<Analytics> clientProvider;
    private final Provider<AnalyticsTracker> sessionProvider;
    private final Provider<ErrorManager> errorManagerProvider;

    /**
     * Stores the providers without calling them; no dependency is resolved until get runs.
     */
    public PartnersViewModelFactory(
            Provider<GetProfileESUseCase> profileUseCaseProvider,
            Provider<SubscribeToOfferESUseCase> subscribeOfferUseCaseProvider,
            Provider<Preferences> preferencesProvider,
            Provider<ErrorParser> errorParserProvider,
            Provider<Analytics> clientProvider,
            Provider<AnalyticsTracker> sessionProvider,
            Provider<ErrorManager> errorManagerProvider) {
        this.profileUseCaseProvider = profileUseCaseProvider;
        this.subscribeOfferUseCaseProvider = subscribeOfferUseCaseProvider;
        this.preferencesProvider = preferencesProvider;
        this.errorParserProvider = errorParserProvider;
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
        this.errorManagerProvider = errorManagerProvider;
    }

    public static PartnersViewModelFactory create(
            Provider<GetProfileESUseCase> profileUseCaseProvider,
            Provider<SubscribeToOfferESUseCase> subscribeOfferUseCaseProvider,
            Provider<Preferences> preferencesProvider,
            Provider<ErrorParser> errorParserProvider,
            Provider<Analytics> clientProvider,
            Provider<AnalyticsTracker> sessionProvider,
            Provider<ErrorManager> errorManagerProvider) {
        return new PartnersViewModelFactory(
                profileUseCaseProvider,
                subscribeOfferUseCaseProvider,
                preferencesProvider,
                errorParserProvider,
                clientProvider,
                sessionProvider,
                errorManagerProvider);
    }

    @Override
    public ParticipateViewModel get() {
        // Each provider's get is called here, so a provider that throws fails the whole creation
        // before any injection happens.
        ParticipateViewModel instance = new ParticipateViewModel(
                profileUseCaseProvider.get(),
                subscribeOfferUseCaseProvider.get(),
                preferencesProvider.get());

        // Injection follows construction, so the constructor cannot rely on these four values;
        // they arrive in the order parser, Analytics, AnalyticsTracker, error manager.
        ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
        ErrorHandlingInjector.injectRouter(instance, clientProvider.get());
        ErrorHandlingInjector.injectNavigator(instance, sessionProvider.get());
        ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());

        // Nothing is cached, so two get calls yield two separate view models.
        return instance;
    }
}
