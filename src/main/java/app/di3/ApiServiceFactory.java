/*
 * Supplies a Cicerone NavigatorHolder to the graph from one NavigationModule. create and the
 * constructor only store the module, and get() routes through the static provideApiService, so
 * both paths end in the same call.
 */
package app.di3;

import ae.d_2;
import ae.g_2;
import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Has no providers: each get() calls NavigationModule.provideFlightSearchNavigatorHolder directly,
 * with the message stating the no-null rule.
 */
public final class ApiServiceFactory implements d_2<NavigatorHolder> {
    /**
     * Fixed at construction; every get() reads this same module.
     */
    private final NavigationModule module;

    public ApiServiceFactory(NavigationModule navigationModule) {
        this.module = navigationModule;
    }

    public static ApiServiceFactory create(NavigationModule navigationModule) {
        return new ApiServiceFactory(navigationModule);
    }

    public static NavigatorHolder provideApiService(NavigationModule navigationModule) {
        return g_2.c(
                navigationModule.provideFlightSearchNavigatorHolder(), 
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public NavigatorHolder get() {
        return provideApiService(this.module);
    }
}
