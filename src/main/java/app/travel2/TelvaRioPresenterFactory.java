/*
 * Builds a new TravelTabsViewModel on each get() call. The router, bonuses-balance use case and
 * preferences go to the constructor, and the error parser, analytics objects and error manager are
 * then set through ErrorHandlingInjector. Every dependency is fetched with get() from its field at
 * call time rather than kept from an earlier call. create is a static shortcut for the
 * constructor, taking the same seven arguments in the same order.
 */
package app.travel2;

import ae.d_2;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.travel.navigation.TabsNavigationRouter;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;

public final class TelvaRioPresenterFactory implements d_2<TravelTabsViewModel> {

    private final a_2<TabsNavigationRouter> router;
    private final a_2<GetBonusesBalanceUseCase> getBonusesBalanceUseCase;
    private final a_2<Preferences> preferences;
    private final a_2<ErrorParser> errorParser;
    private final a_2<Analytics> eventTracker;
    private final a_2<AnalyticsTracker> messageProvider;
    private final a_2<ErrorManager> errorManager;

    public TelvaRioPresenterFactory(
            a_2<TabsNavigationRouter> router,
            a_2<GetBonusesBalanceUseCase> getBonusesBalanceUseCase,
            a_2<Preferences> preferences,
            a_2<ErrorParser> errorParser,
            a_2<Analytics> eventTracker,
            a_2<AnalyticsTracker> messageProvider,
            a_2<ErrorManager> errorManager
    ) {

        this.router = router;
        this.getBonusesBalanceUseCase = getBonusesBalanceUseCase;
        this.preferences = preferences;
        this.errorParser = errorParser;
        this.eventTracker = eventTracker;
        this.messageProvider = messageProvider;
        this.errorManager = errorManager;
    }

    /**
     * Construction comes first and the four injections follow, so the constructor cannot rely on
     * the error-handling collaborators being set.
     */
    @Override
    public TravelTabsViewModel get() {
        TravelTabsViewModel instance =
                new TravelTabsViewModel(
                        router.get(),
                        getBonusesBalanceUseCase.get(),
                        preferences.get()
                );

        ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
        ErrorHandlingInjector.injectRouter(instance, eventTracker.get());
        ErrorHandlingInjector.injectNavigator(instance, messageProvider.get());
        ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
        return instance;
    }

    public static TelvaRioPresenterFactory create(
            a_2<TabsNavigationRouter> router,
            a_2<GetBonusesBalanceUseCase> getBonusesBalanceUseCase,
            a_2<Preferences> preferences,
            a_2<ErrorParser> errorParser,
            a_2<Analytics> eventTracker,
            a_2<AnalyticsTracker> messageProvider,
            a_2<ErrorManager> errorManager
    ) {

        // Arguments are passed straight through; get() is called on them only when this factory's
        // own get() runs.
        return new TelvaRioPresenterFactory(
                router,
                getBonusesBalanceUseCase,
                preferences,
                errorParser,
                eventTracker,
                messageProvider,
                errorManager
        );
    }
}
