/*
 * Produces a PickupMapViewModel whose only constructor input is Preferences. It then sets the
 * error parser, Analytics, AnalyticsTracker and error manager on it through ErrorHandlingInjector.
 * It follows the same construct-then-inject order as the other view model factories here. Each
 * call to get resolves all five providers once and returns a new instance.
 */
package app.injection.errors;

import inject.Factory;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import provider.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

public final class ErrorAwareViewModelFactory implements Factory<PickupMapViewModel> {

    private final Provider<Preferences> preferences;
    private final Provider<ErrorParser> errorParser;
    private final Provider<Analytics> apiClient;
    private final Provider<AnalyticsTracker> sessionManager;
    private final Provider<ErrorManager> errorManager;

    /**
     * The apiController parameter is stored as apiClient, and none of the providers is checked for
     * null.
     */
    public ErrorAwareViewModelFactory(Provider<Preferences> preferences, Provider<ErrorParser> errorParser, Provider<Analytics> apiController, Provider<AnalyticsTracker> sessionManager, Provider<ErrorManager> errorManager) {
        this.preferences = preferences;
        this.errorParser = errorParser;
        this.apiClient = apiController;
        this.sessionManager = sessionManager;
        this.errorManager = errorManager;
    }

    public static ErrorAwareViewModelFactory create(Provider<Preferences> preferences, Provider<ErrorParser> errorParser, Provider<Analytics> apiController, Provider<AnalyticsTracker> sessionManager, Provider<ErrorManager> errorManager) {
        return new ErrorAwareViewModelFactory(preferences, errorParser, apiController, sessionManager, errorManager);
    }

    @Override
    public PickupMapViewModel get() {
        // Only Preferences is passed in; the other four providers serve the injections that
        // follow, so those values stay unset until the constructor returns.
        PickupMapViewModel viewModel = new PickupMapViewModel(preferences.get());
        ErrorHandlingInjector.injectErrorParser(viewModel, errorParser.get());
        ErrorHandlingInjector.injectRouter(viewModel, apiClient.get());
        ErrorHandlingInjector.injectNavigator(viewModel, sessionManager.get());
        ErrorHandlingInjector.injectErrorManager(viewModel, errorManager.get());
        return viewModel;
    }
}
