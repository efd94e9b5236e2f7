package app.di3;

import ae.d_2;
import ae.g_2;
import if_.a_2;
import navigation.NavigationRouter;
import pt.b_2;
import pt.f_2;

/**
 * The value comes from DomainModule2.createCicerone given a NavigationRouter; the router provider
 * is queried on every get().
 */
public final class ApiProviderFactory implements d_2<b_2<f_2>> {
    private final a_2<NavigationRouter> apiProvider;
    private final DomainModule2 module;

    public ApiProviderFactory(DomainModule2 domainModule2, a_2<NavigationRouter> provider) {
        this.module = domainModule2;
        this.apiProvider = provider;
    }

    public static ApiProviderFactory create(DomainModule2 domainModule2, a_2<NavigationRouter> provider) {
        return new ApiProviderFactory(domainModule2, provider);
    }

    public static b_2<f_2> provideApi(DomainModule2 domainModule2, NavigationRouter navigationRouter) {
        return g_2.c(
                domainModule2.createCicerone(navigationRouter), 
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public b_2<f_2> get() {
        return provideApi(this.module, this.apiProvider.get());
    }
}
