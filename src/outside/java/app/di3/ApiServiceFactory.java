package app.di3;

import ae.d_2;
import ae.g_2;
import pt.e_2;

/**
 * Has no providers: each get() calls DomainModule2.provideFlightSearchNavigatorHolder directly,
 * with the message stating the no-null rule.
 */
public final class ApiServiceFactory implements d_2<e_2> {
    private final DomainModule2 module;

    public ApiServiceFactory(DomainModule2 domainModule2) {
        this.module = domainModule2;
    }

    public static ApiServiceFactory create(DomainModule2 domainModule2) {
        return new ApiServiceFactory(domainModule2);
    }

    public static e_2 provideApiService(DomainModule2 domainModule2) {
        return g_2.c(
                domainModule2.provideFlightSearchNavigatorHolder(), 
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public e_2 get() {
        return provideApiService(this.module);
    }
}
