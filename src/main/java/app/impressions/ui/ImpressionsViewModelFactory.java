/*
 * Creates an ImpressionsViewModel each time get is called, as a Dagger Factory fed by javax.inject
 * providers. The categories, all-blocks, bonus balance, paged block content and search use cases,
 * plus Preferences, are passed to the view model's constructor. The error parser, Analytics,
 * AnalyticsTracker and error manager are then set on the new object through ErrorHandlingInjector.
 * The providers are held unresolved, and each call to get resolves all ten once.
 */
package app.impressions.ui;

import dagger.internal.Factory;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.impressions.GetAllImpressionsBlocksUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.GetImpressionsCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.GetImpressionsPagedBlockContentUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.SearchImpressionsUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;

public final class ImpressionsViewModelFactory implements Factory<ImpressionsViewModel> {

    /**
     * Each provider is kept as given and resolved only in get, so whether get receives a shared or
     * a fresh instance is decided by the provider, not by this class.
     */
    private final Provider<GetImpressionsCategoriesUseCase> categoriesUseCase;
    private final Provider<GetAllImpressionsBlocksUseCase> allBlocksUseCase;
    private final Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCase;
    private final Provider<GetImpressionsPagedBlockContentUseCase> pagedBlockContentUseCase;
    private final Provider<SearchImpressionsUseCase> searchUseCase;
    private final Provider<Preferences> preferences;
    private final Provider<ErrorParser> errorParser;
    private final Provider<Analytics> apiClient;
    private final Provider<AnalyticsTracker> sessionManager;
    private final Provider<ErrorManager> errorManager;

    /**
     * Stores all ten providers without checks; the apiController argument is stored in apiClient.
     */
    public ImpressionsViewModelFactory(Provider<GetImpressionsCategoriesUseCase> categoriesUseCase, Provider<GetAllImpressionsBlocksUseCase> allBlocksUseCase, Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCase, Provider<GetImpressionsPagedBlockContentUseCase> pagedBlockContentUseCase, Provider<SearchImpressionsUseCase> searchUseCase, Provider<Preferences> preferences, Provider<ErrorParser> errorParser, Provider<Analytics> apiController, Provider<AnalyticsTracker> sessionManager, Provider<ErrorManager> errorManager) {
        this.categoriesUseCase = categoriesUseCase;
        this.allBlocksUseCase = allBlocksUseCase;
        this.bonusesBalanceUseCase = bonusesBalanceUseCase;
        this.pagedBlockContentUseCase = pagedBlockContentUseCase;
        this.searchUseCase = searchUseCase;
        this.preferences = preferences;
        this.errorParser = errorParser;
        this.apiClient = apiController;
        this.sessionManager = sessionManager;
        this.errorManager = errorManager;
    }

    /**
     * Static shortcut that calls the constructor with the same ten providers in the same order.
     */
    public static ImpressionsViewModelFactory create(Provider<GetImpressionsCategoriesUseCase> categoriesUseCase, Provider<GetAllImpressionsBlocksUseCase> allBlocksUseCase, Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCase, Provider<GetImpressionsPagedBlockContentUseCase> pagedBlockContentUseCase, Provider<SearchImpressionsUseCase> searchUseCase, Provider<Preferences> preferences, Provider<ErrorParser> errorParser, Provider<Analytics> apiController, Provider<AnalyticsTracker> sessionManager, Provider<ErrorManager> errorManager) {
        return new ImpressionsViewModelFactory(categoriesUseCase, allBlocksUseCase,
                bonusesBalanceUseCase, pagedBlockContentUseCase,
                searchUseCase, preferences, errorParser, apiController,
                sessionManager, errorManager);
    }

    @Override
    public ImpressionsViewModel get() {
        // Arguments follow the ImpressionsViewModel constructor's order: categories, all blocks,
        // bonus balance, paged content, search, then Preferences.
        ImpressionsViewModel viewModel = new ImpressionsViewModel(categoriesUseCase.get(),
                allBlocksUseCase.get(), bonusesBalanceUseCase.get(),
                pagedBlockContentUseCase.get(), searchUseCase.get(), preferences.get());
        // These four calls run after construction, so the values exist on the view model only once
        // its constructor has finished. The AnalyticsTracker value goes through injectNavigator.
        ErrorHandlingInjector.injectErrorParser(viewModel, errorParser.get());
        ErrorHandlingInjector.injectRouter(viewModel, apiClient.get());
        ErrorHandlingInjector.injectNavigator(viewModel, sessionManager.get());
        ErrorHandlingInjector.injectErrorManager(viewModel, errorManager.get());
        // Returns the wired object without keeping a reference, so two calls give two distinct
        // view models.
        return viewModel;
    }
}//end
