/*
 * get() resolves the application from its provider, then provideContext calls the module's
 * provideDgisContext and null-checks the result. The constructor and create only store the two
 * arguments.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.presentation.SyrovelApplication;

/**
 * Supplies the map SDK's Context, which AppModule takes from the SyrovelApplication given by the
 * provider.
 */
public final class ContextFactory implements Factory<ru.alneria.sdk.Context> {
    private final AppModule module;
    /**
     * Fetched anew on each get(); the factory itself keeps no Context.
     */
    private final Provider<SyrovelApplication> applicationProvider;

    public ContextFactory(AppModule module, Provider<SyrovelApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static ContextFactory create(AppModule module, Provider<SyrovelApplication> applicationProvider) {
        return new ContextFactory(module, applicationProvider);
    }

    public static ru.alneria.sdk.Context provideContext(AppModule module, SyrovelApplication application) {
        // The return type is the SDK's Context, written fully qualified; a NullPointerException
        // with this message replaces a null from the module.
        return Preconditions.checkNotNull(module.provideDgisContext(application), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ru.alneria.sdk.Context get() {
        // The application instance comes from the provider at call time, not from construction.
        return provideContext(module, applicationProvider.get());
    }
}
