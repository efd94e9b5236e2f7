/*
 * Builds a new TravelPresenter on each get call: the NavigationRouter and Preferences go into its
 * constructor, then ErrorHandlingInjector receives the error parser, the Analytics value, the
 * AnalyticsTracker value and the error manager for the finished object. Every provider is asked
 * again per call, so sharing depends on how each provider is scoped. create only forwards its six
 * providers to the constructor.
 */
package app.di.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.analytics3.ErrorHandlingInjector;
import app.travel.navigation.NavigationRouter;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

/**
 * An error-aware factory of {@link TravelPresenter} instances.
 */
public final class ConverterScreenFactory implements ae.d_2<TravelPresenter> {

    /**
     * Supplies the NavigationRouter passed first to the TravelPresenter constructor.
     */
    private final Provider<NavigationRouter> storeProvider;
    private final Provider<Preferences> preferencesProvider;
    private final Provider<ErrorParser> errorParserProvider;
    /**
     * Its Analytics value is handed to injectRouter, and sessionProvider's AnalyticsTracker to
     * injectNavigator.
     */
    private final Provider<Analytics> clientProvider;
    private final Provider<AnalyticsTracker> sessionProvider;
    private final Provider<ErrorManager> errorManagerProvider;

    public ConverterScreenFactory(Provider<NavigationRouter> storeProvider,
            Provider<Preferences> preferencesProvider,
            Provider<ErrorParser> errorParserProvider,
            Provider<Analytics> clientProvider,
            Provider<AnalyticsTracker> sessionProvider,
            Provider<ErrorManager> errorManagerProvider) {
        this.storeProvider = storeProvider;
        this.preferencesProvider = preferencesProvider;
        this.errorParserProvider = errorParserProvider;
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
        this.errorManagerProvider = errorManagerProvider;
    }

    public static ConverterScreenFactory create(Provider<NavigationRouter> storeProvider,
            Provider<Preferences> preferencesProvider,
            Provider<ErrorParser> errorParserProvider,
            Provider<Analytics> clientProvider,
            Provider<AnalyticsTracker> sessionProvider,
            Provider<ErrorManager> errorManagerProvider) {
        return new ConverterScreenFactory(
                storeProvider,
                preferencesProvider,
                errorParserProvider,
                clientProvider,
                sessionProvider,
                errorManagerProvider);
    }

    @Override
    public TravelPresenter get() {
        // The object must exist before the injector calls, which receive the already built
        // instance rather than taking part in construction.
        TravelPresenter instance =
                new TravelPresenter(storeProvider.get(), preferencesProvider.get());

        // The four injections run after construction, so the constructor body cannot see these
        // values yet.
        ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
        ErrorHandlingInjector.injectRouter(instance, clientProvider.get());
        ErrorHandlingInjector.injectNavigator(instance, sessionProvider.get());
        ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());

        return instance;
    }
}
