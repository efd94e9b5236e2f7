/*
 * Builds a FenbeNixViewModel on each get() call: five providers supply its constructor arguments,
 * then four more are resolved and handed to ErrorHandlingInjector, which sets further dependencies
 * on the built instance. The factory keeps only the providers it was given, so every get() call
 * asks each provider again and returns a newly constructed view model.
 */
package app.flight.booking;

import inject.Factory;

import android.content.Context;

import inject.Provider;

import app.travel.navigation.NavigationRouter;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.flight.AddOrderUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import auth.events.ResultSource;

/**
 * Builds FenbeNixViewModel instances from nine providers, none of which is read until get()
 * runs.
 */
public final class PresenterFactory
    implements Factory<FenbeNixViewModel> {

    private final Provider<NavigationRouter> api;
    private final Provider<AddOrderUseCase> addOrderUseCase;
    private final Provider<ResultSource> session;
    private final Provider<Context> context;
    private final Provider<Preferences> preferences;
    private final Provider<ErrorParser> errorParser;
    private final Provider<Analytics> handler;
    private final Provider<AnalyticsTracker> resultHandler;
    private final Provider<ErrorManager> errorManager;

    /**
     * Stores the providers without calling them and without null checks, so a null provider only
     * fails once get() dereferences it.
     */
    public PresenterFactory(Provider<NavigationRouter> api,
                            Provider<AddOrderUseCase> addOrderUseCase,
                            Provider<ResultSource> session,
                            Provider<Context> context,
                            Provider<Preferences> preferences,
                            Provider<ErrorParser> errorParser,
                            Provider<Analytics> handler,
                            Provider<AnalyticsTracker> resultHandler,
                            Provider<ErrorManager> errorManager) {
        this.api = api;
        this.addOrderUseCase = addOrderUseCase;
        this.session = session;
        this.context = context;
        this.preferences = preferences;
        this.errorParser = errorParser;
        this.handler = handler;
        this.resultHandler = resultHandler;
        this.errorManager = errorManager;
    }

    /**
     * Static entry point equivalent to the constructor; it adds no checks and no caching.
     */
    public static PresenterFactory create(Provider<NavigationRouter> api,
                                          Provider<AddOrderUseCase> addOrderUseCase,
                                          Provider<ResultSource> session,
                                          Provider<Context> context,
                                          Provider<Preferences> preferences,
                                          Provider<ErrorParser> errorParser,
                                          Provider<Analytics> handler,
                                          Provider<AnalyticsTracker> resultHandler,
                                          Provider<ErrorManager> errorManager) {
        return new PresenterFactory(api, addOrderUseCase, session, context, preferences, errorParser, handler, resultHandler, errorManager);
    }

    @Override
    public FenbeNixViewModel get() {
        // The first five providers feed the constructor in the order api, addOrderUseCase,
        // session, context, preferences, which must match the FenbeNixViewModel constructor's
        // parameter order.
        FenbeNixViewModel viewModel =
                new FenbeNixViewModel(api.get(), addOrderUseCase.get(), session.get(), context.get(), preferences.get());
        // These four values are handed over only after the constructor has returned, so the view
        // model's constructor cannot use them.
        ErrorHandlingInjector.injectErrorParser(viewModel, errorParser.get());
        // The handler value goes to injectRouter and the resultHandler value to injectNavigator;
        // keep this pairing when editing.
        ErrorHandlingInjector.injectRouter(viewModel, handler.get());
        ErrorHandlingInjector.injectNavigator(viewModel, resultHandler.get());
        ErrorHandlingInjector.injectErrorManager(viewModel, errorManager.get());
        // Nothing is cached, so callers that need one shared instance must hold on to it
        // themselves.
        return viewModel;
    }
}
