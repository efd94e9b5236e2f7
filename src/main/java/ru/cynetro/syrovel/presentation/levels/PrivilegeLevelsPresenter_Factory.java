/*
 * Creates LevelsController2 instances from eleven a_2 holders passed to the constructor or to
 * create. Each get() call asks every holder for a value and builds a new controller. Seven values
 * go to the LevelsController2 constructor, and the remaining four are set afterwards through
 * ErrorHandlingInjector. Because injection follows construction, the error parser, router,
 * navigator and error manager are not yet set while the controller's constructor runs.
 */
package ru.cynetro.syrovel.presentation.levels;

import ae.d_2;

import if_.a_2;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.featureToggles.GetToggleUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.GetCategoriesFromCardsUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.GetPrivilegeLevelsUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.GetQuestListUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.ViewLevelsUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelStatusUseCase;

public final class PrivilegeLevelsPresenter_Factory implements d_2<LevelsController2> {
    private final a_2<GetCategoriesFromCardsUseCase> categoriesFromCardsUseCase;
    private final a_2<ErrorParser> errorParser;
    private final a_2<GetToggleUseCase> getToggleUseCase;
    private final a_2<GetPrivilegeLevelsUseCase> privilegeLevelsUseCase;
    private final a_2<Preferences> preferences;
    private final a_2<AnalyticsTracker> analyticsTracker;
    private final a_2<ErrorManager> errorManager;
    private final a_2<GetQuestListUseCase> questListUseCase;
    /**
     * Holds the Analytics holder, whose value get() passes to injectRouter.
     */
    private final a_2<Analytics> resourceProvider;
    private final a_2<GetBrivoZoLevelStatusUseCase> brivoZoLevelStatusUseCase;
    private final a_2<ViewLevelsUseCase> viewLevelsUseCase;

    /**
     * The parameter order differs from the field declaration order; each parameter is stored in
     * the field named on its assignment line.
     */
    public PrivilegeLevelsPresenter_Factory(a_2<GetPrivilegeLevelsUseCase> provider, a_2<GetBrivoZoLevelStatusUseCase> provider2, a_2<GetQuestListUseCase> provider3, a_2<GetCategoriesFromCardsUseCase> provider4, a_2<ViewLevelsUseCase> provider5, a_2<GetToggleUseCase> provider6, a_2<Preferences> provider7, a_2<ErrorParser> provider8, a_2<Analytics> provider9, a_2<AnalyticsTracker> provider10, a_2<ErrorManager> provider11) {
        this.privilegeLevelsUseCase = provider;
        this.brivoZoLevelStatusUseCase = provider2;
        this.questListUseCase = provider3;
        this.categoriesFromCardsUseCase = provider4;
        this.viewLevelsUseCase = provider5;
        this.getToggleUseCase = provider6;
        this.preferences = provider7;
        this.errorParser = provider8;
        this.resourceProvider = provider9;
        this.analyticsTracker = provider10;
        this.errorManager = provider11;
    }

    /**
     * Takes the same arguments in the same order as the constructor. Every parameter has a
     * distinct type argument, so passing two of them in swapped positions fails to compile.
     */
    public static PrivilegeLevelsPresenter_Factory create(a_2<GetPrivilegeLevelsUseCase> provider, a_2<GetBrivoZoLevelStatusUseCase> provider2, a_2<GetQuestListUseCase> provider3, a_2<GetCategoriesFromCardsUseCase> provider4, a_2<ViewLevelsUseCase> provider5, a_2<GetToggleUseCase> provider6, a_2<Preferences> provider7, a_2<ErrorParser> provider8, a_2<Analytics> provider9, a_2<AnalyticsTracker> provider10, a_2<ErrorManager> provider11) {
        return new PrivilegeLevelsPresenter_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    @Override
    public LevelsController2 get() {
        // A new controller on every call, built by calling get() once on each of the seven
        // constructor holders, in parameter order.
        LevelsController2 levelsController2 = new LevelsController2(this.privilegeLevelsUseCase.get(), this.brivoZoLevelStatusUseCase.get(), this.questListUseCase.get(), this.categoriesFromCardsUseCase.get(), this.viewLevelsUseCase.get(), this.getToggleUseCase.get(), this.preferences.get());
        // Members not passed to the constructor are injected afterwards
        ErrorHandlingInjector.injectErrorParser(levelsController2, this.errorParser.get());
        // The Analytics value goes to injectRouter and the AnalyticsTracker value goes to
        // injectNavigator.
        ErrorHandlingInjector.injectRouter(levelsController2, this.resourceProvider.get());
        ErrorHandlingInjector.injectNavigator(levelsController2, this.analyticsTracker.get());
        ErrorHandlingInjector.injectErrorManager(levelsController2, this.errorManager.get());
        // The controller is returned only after all four injections, so a caller receives it with
        // those members set.
        return levelsController2;
    }
}
