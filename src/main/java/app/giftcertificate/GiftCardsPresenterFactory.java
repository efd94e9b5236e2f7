/*
 * Builds a GiftCertificateDetailViewModel per get() call. The gift-certificate detail use case,
 * the bonuses-balance use case and Preferences are fetched from their a_2 fields and passed to the
 * constructor. ErrorHandlingInjector then assigns the error parser, Analytics, AnalyticsTracker
 * and ErrorManager. The factory holds no instance of its own, so each call yields a new view model
 * and calls get() on all seven a_2 fields again.
 */
package app.giftcertificate;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.giftCertificates.GetGiftCertificatesDetailUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class GiftCardsPresenterFactory implements d_2<GiftCertificateDetailViewModel> {

    private final a_2<GetGiftCertificatesDetailUseCase> giftCertificatesUseCase;

    private final a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCase;

    private final a_2<Preferences> preferences;

    private final a_2<ErrorParser> errorParser;

    private final a_2<Analytics> errorHandler;

    private final a_2<AnalyticsTracker> resourceProvider;

    private final a_2<ErrorManager> errorManager;

    /**
     * Keeps the seven references as given and resolves none of them; resolution waits for get().
     */
    public GiftCardsPresenterFactory(
            a_2<GetGiftCertificatesDetailUseCase> giftCertificatesUseCase,
            a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCase,
            a_2<Preferences> preferences,
            a_2<ErrorParser> errorParser,
            a_2<Analytics> errorHandler,
            a_2<AnalyticsTracker> resourceProvider,
            a_2<ErrorManager> errorManager) {
        this.giftCertificatesUseCase = giftCertificatesUseCase;
        this.bonusesBalanceUseCase = bonusesBalanceUseCase;
        this.preferences = preferences;
        this.errorParser = errorParser;
        this.errorHandler = errorHandler;
        this.resourceProvider = resourceProvider;
        this.errorManager = errorManager;
    }

    /**
     * Takes the same seven arguments, in the same order, as the constructor it forwards to.
     */
    public static GiftCardsPresenterFactory create(
            a_2<GetGiftCertificatesDetailUseCase> giftCertificatesUseCase,
            a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCase,
            a_2<Preferences> preferences,
            a_2<ErrorParser> errorParser,
            a_2<Analytics> errorHandler,
            a_2<AnalyticsTracker> resourceProvider,
            a_2<ErrorManager> errorManager) {
        return new GiftCardsPresenterFactory(
                giftCertificatesUseCase,
                bonusesBalanceUseCase,
                preferences,
                errorParser,
                errorHandler,
                resourceProvider,
                errorManager);
    }

    @Override
    public GiftCertificateDetailViewModel get() {
        // Only three dependencies go through the constructor; the other four are set on the
        // finished instance below.
        GiftCertificateDetailViewModel instance =
                new GiftCertificateDetailViewModel(
                        giftCertificatesUseCase.get(), bonusesBalanceUseCase.get(), preferences.get());
        ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
        // injectRouter receives the Analytics value held in errorHandler, and injectNavigator
        // receives the AnalyticsTracker held in resourceProvider.
        ErrorHandlingInjector.injectRouter(instance, errorHandler.get());
        ErrorHandlingInjector.injectNavigator(instance, resourceProvider.get());
        ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
        // The view model is returned only after all four injections, so the caller gets it with
        // every value set.
        return instance;
    }
}
