package app.di3;

import ae.d_2;
import ae.g_2;
import if_.a_2;
import navigation.NavigationRouter;
import pt.b_2;
import pt.f_2;

/**
 * The value comes from NavigationModule.createCicerone given a NavigationRouter; the router provider
 * is queried on every get().
 */
public final class ApiProviderFactory implements d_2<b_2<f_2>> {
    private final a_2<NavigationRouter> apiProvider;
    private final NavigationModule module;

    public ApiProviderFactory(NavigationModule navigationModule, a_2<NavigationRouter> provider) {
        this.module = navigationModule;
        this.apiProvider = provider;
    }

    public static ApiProviderFactory create(NavigationModule navigationModule, a_2<NavigationRouter> provider) {
        return new ApiProviderFactory(navigationModule, provider);
    }

    public static b_2<f_2> provideApi(NavigationModule navigationModule, NavigationRouter navigationRouter) {
        return g_2.c(
                navigationModule.createCicerone(navigationRouter), 
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public b_2<f_2> get() {
        return provideApi(this.module, this.apiProvider.get());
    }
}
