/*
 * Assembles a HomeViewModel on each get call from sixteen dependencies: twelve go to its
 * constructor and four are set afterwards through ErrorHandlingInjector. The constructor values
 * are preferences and an Android Context, then the update-state use case and a login observable
 * property, then seven ecosystem use cases for profile, balance, recommendation offers, banners,
 * stories, chat URL and chat viewing, and finally an RtdmHelper. get is called on every a_2 field
 * each time a view model is built. create forwards to the constructor with the parameters in the
 * same order.
 */
package app.ui.dialog;

import ae.d_2;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import android.content.Context;

import if_.a_2;

import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.banners.GetBannersESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.chat.GetChatUrlESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.chat.ViewChatESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetBalanceESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetProfileESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.recommendations.GetRecommendationOffersESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.story.GetStoriesESUseCase;
import ru.cynetro.syrovel.domain.interactor.update.GetUpdateStateUseCase;

import app.analytics3.ErrorHandlingInjector;

public final class MainScreenFactory implements d_2<HomeViewModel> {
    private final a_2<Preferences> preferences;
    /**
     * The Context arrives through an a_2 like every other dependency and goes straight into
     * HomeViewModel's constructor, so which Context is used depends entirely on what that a_2
     * supplies.
     */
    private final a_2<Context> context;
    private final a_2<GetUpdateStateUseCase> updateStateUseCase;
    /**
     * isUserLoginProp comes from the data layer's observableprops package rather than from a use
     * case, and it is passed as the fourth constructor argument.
     */
    private final a_2<IsUserLoginObservableProp> isUserLoginProp;
    private final a_2<GetProfileESUseCase> profileUseCase;
    private final a_2<GetBalanceESUseCase> balanceUseCase;
    private final a_2<GetRecommendationOffersESUseCase> recommendationOffersUseCase;
    private final a_2<GetBannersESUseCase> bannersUseCase;
    private final a_2<GetStoriesESUseCase> storiesUseCase;
    private final a_2<GetChatUrlESUseCase> chatUrlUseCase;
    private final a_2<ViewChatESUseCase> viewChatUseCase;
    /**
     * rtdmHelper comes from the domain helpers package and is the twelfth and last constructor
     * argument.
     */
    private final a_2<RtdmHelper> rtdmHelper;
    private final a_2<ErrorParser> errorParser;
    private final a_2<Analytics> navigator;
    private final a_2<AnalyticsTracker> analytics;
    private final a_2<ErrorManager> errorManager;

    /**
     * Only stores the sixteen a_2 values and calls get on none of them, so each dependency is
     * obtained only later, inside get.
     */
    public MainScreenFactory(a_2<Preferences> preferences, a_2<Context> context, a_2<GetUpdateStateUseCase> updateStateUseCase, a_2<IsUserLoginObservableProp> isUserLoginProp, a_2<GetProfileESUseCase> profileUseCase, a_2<GetBalanceESUseCase> balanceUseCase, a_2<GetRecommendationOffersESUseCase> recommendationOffersUseCase, a_2<GetBannersESUseCase> bannersUseCase, a_2<GetStoriesESUseCase> storiesUseCase, a_2<GetChatUrlESUseCase> chatUrlUseCase, a_2<ViewChatESUseCase> viewChatUseCase, a_2<RtdmHelper> rtdmHelper, a_2<ErrorParser> errorParser, a_2<Analytics> navigator, a_2<AnalyticsTracker> analytics, a_2<ErrorManager> errorManager) {
        this.preferences = preferences;
        this.context = context;
        this.updateStateUseCase = updateStateUseCase;
        this.isUserLoginProp = isUserLoginProp;
        this.profileUseCase = profileUseCase;
        this.balanceUseCase = balanceUseCase;
        this.recommendationOffersUseCase = recommendationOffersUseCase;
        this.bannersUseCase = bannersUseCase;
        this.storiesUseCase = storiesUseCase;
        this.chatUrlUseCase = chatUrlUseCase;
        this.viewChatUseCase = viewChatUseCase;
        this.rtdmHelper = rtdmHelper;
        this.errorParser = errorParser;
        this.navigator = navigator;
        this.analytics = analytics;
        this.errorManager = errorManager;
    }

    public static MainScreenFactory create(a_2<Preferences> preferences, a_2<Context> context, a_2<GetUpdateStateUseCase> updateStateUseCase, a_2<IsUserLoginObservableProp> isUserLoginProp, a_2<GetProfileESUseCase> profileUseCase, a_2<GetBalanceESUseCase> balanceUseCase, a_2<GetRecommendationOffersESUseCase> recommendationOffersUseCase, a_2<GetBannersESUseCase> bannersUseCase, a_2<GetStoriesESUseCase> storiesUseCase, a_2<GetChatUrlESUseCase> chatUrlUseCase, a_2<ViewChatESUseCase> viewChatUseCase, a_2<RtdmHelper> rtdmHelper, a_2<ErrorParser> errorParser, a_2<Analytics> navigator, a_2<AnalyticsTracker> analytics, a_2<ErrorManager> errorManager) {
        return new MainScreenFactory(preferences, context, updateStateUseCase, isUserLoginProp, profileUseCase, balanceUseCase, recommendationOffersUseCase, bannersUseCase, storiesUseCase, chatUrlUseCase, viewChatUseCase, rtdmHelper, errorParser, navigator, analytics, errorManager);
    }

    @Override
    public HomeViewModel get() {
        // The argument order follows HomeViewModel's constructor: preferences and context, then
        // update state and the login property, then the seven ES use cases in field order, and
        // rtdmHelper last.
        HomeViewModel providedViewModel = new HomeViewModel(preferences.get(), context.get(), updateStateUseCase.get(), isUserLoginProp.get(), profileUseCase.get(), balanceUseCase.get(), recommendationOffersUseCase.get(), bannersUseCase.get(), storiesUseCase.get(), chatUrlUseCase.get(), viewChatUseCase.get(), rtdmHelper.get());
        // The injections run after construction in a fixed order. The Analytics held in navigator
        // goes to injectRouter, and the AnalyticsTracker held in analytics goes to
        // injectNavigator.
        ErrorHandlingInjector.injectErrorParser(providedViewModel, errorParser.get());
        ErrorHandlingInjector.injectRouter(providedViewModel, navigator.get());
        ErrorHandlingInjector.injectNavigator(providedViewModel, analytics.get());
        ErrorHandlingInjector.injectErrorManager(providedViewModel, errorManager.get());
        return providedViewModel;
    }
}
