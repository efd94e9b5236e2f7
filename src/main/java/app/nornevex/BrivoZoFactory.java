/*
 * Dagger factory for the BrivoZo view model. The constructor and create() only keep the nine
 * providers. Each get() asks every provider once, builds the view model from the use cases,
 * Context and Preferences, and then hands the other four values to ErrorHandlingInjector. Whether
 * calls share dependency objects depends on how each provider is bound, because every call asks
 * again.
 */
package app.nornevex;

import dagger.internal.Factory;

import android.content.Context;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoOfferUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoUserInfoUseCase;

/**
 * Builds a new BrivoZoViewModel on every get(). Five providers feed the constructor and four
 * feed the ErrorHandlingInjector setters. Nothing is resolved before get().
 */
public final class BrivoZoFactory implements Factory<BrivoZoViewModel> {
    private final Provider<GetBrivoZoOfferUseCase> offerUseCase;

    private final Provider<GetBrivoZoOrderUseCase> orderUseCase;

    private final Provider<GetBrivoZoUserInfoUseCase> userInfoUseCase;

    private final Provider<Context> context;

    private final Provider<Preferences> preferences;

    /**
     * The last four providers are never constructor arguments of the view model; their values are
     * applied only after construction.
     */
    private final Provider<ErrorParser> errorParser;

    private final Provider<Analytics> analytics;

    private final Provider<AnalyticsTracker> analyticsTracker;

    private final Provider<ErrorManager> errorManager;

    /**
     * Stores each provider without calling get() on it. A null provider is accepted here and only
     * fails, with a NullPointerException, when get() dereferences it.
     */
    public BrivoZoFactory(Provider<GetBrivoZoOfferUseCase> offerUseCase, Provider<GetBrivoZoOrderUseCase> orderUseCase, Provider<GetBrivoZoUserInfoUseCase> userInfoUseCase, Provider<Context> context, Provider<Preferences> preferences, Provider<ErrorParser> errorParser, Provider<Analytics> analytics, Provider<AnalyticsTracker> analyticsTracker, Provider<ErrorManager> errorManager) {
        this.offerUseCase = offerUseCase;
        this.orderUseCase = orderUseCase;
        this.userInfoUseCase = userInfoUseCase;
        this.context = context;
        this.preferences = preferences;
        this.errorParser = errorParser;
        this.analytics = analytics;
        this.analyticsTracker = analyticsTracker;
        this.errorManager = errorManager;
    }

    /**
     * Same as the constructor. The three use-case providers come first in the order offer, order,
     * user info, then Context and Preferences. The argument order must stay in step with the
     * BrivoZoViewModel constructor call in get().
     */
    public static BrivoZoFactory create(Provider<GetBrivoZoOfferUseCase> offerUseCase, Provider<GetBrivoZoOrderUseCase> orderUseCase, Provider<GetBrivoZoUserInfoUseCase> userInfoUseCase, Provider<Context> context, Provider<Preferences> preferences, Provider<ErrorParser> errorParser, Provider<Analytics> analytics, Provider<AnalyticsTracker> analyticsTracker, Provider<ErrorManager> errorManager) {
        return new BrivoZoFactory(offerUseCase, orderUseCase, userInfoUseCase, context, preferences, errorParser, analytics, analyticsTracker, errorManager);
    }

    @Override
    public BrivoZoViewModel get() {
        // Java evaluates the arguments left to right. If one provider throws, the providers after
        // it are never asked and no view model is built.
        final BrivoZoViewModel newInstance = new BrivoZoViewModel(offerUseCase.get(), orderUseCase.get(), userInfoUseCase.get(), context.get(), preferences.get());
        // These members are set only after the constructor has returned, so code in the
        // BrivoZoViewModel constructor cannot use them. The Analytics value goes to injectRouter
        // and the AnalyticsTracker value goes to injectNavigator.
        ErrorHandlingInjector.injectErrorParser(newInstance, errorParser.get());
        ErrorHandlingInjector.injectRouter(newInstance, analytics.get());
        ErrorHandlingInjector.injectNavigator(newInstance, analyticsTracker.get());
        ErrorHandlingInjector.injectErrorManager(newInstance, errorManager.get());
        return newInstance;
    }
}
