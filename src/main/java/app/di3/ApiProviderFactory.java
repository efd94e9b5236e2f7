/*
 * Supplies the graph's Cicerone<Router>. create or the constructor stores a NavigationModule and
 * an a_2 of AppRouter, and get() delegates to the static provideApi. A caller that already holds
 * an AppRouter can use provideApi without building a factory instance.
 */
package app.di3;

import ae.d_2;
import ae.g_2;
import if_.a_2;
import app.navigation.AppRouter;
import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;

/**
 * The value comes from NavigationModule.createCicerone given an AppRouter; the router provider
 * is queried on every get().
 */
public final class ApiProviderFactory implements d_2<Cicerone<Router>> {
    private final a_2<AppRouter> apiProvider;
    private final NavigationModule module;

    public ApiProviderFactory(NavigationModule navigationModule, a_2<AppRouter> provider) {
        this.module = navigationModule;
        this.apiProvider = provider;
    }

    public static ApiProviderFactory create(NavigationModule navigationModule, a_2<AppRouter> provider) {
        return new ApiProviderFactory(navigationModule, provider);
    }

    public static Cicerone<Router> provideApi(NavigationModule navigationModule, AppRouter navigationRouter) {
        return g_2.c(
                navigationModule.createCicerone(navigationRouter), 
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public Cicerone<Router> get() {
        return provideApi(this.module, this.apiProvider.get());
    }
}
