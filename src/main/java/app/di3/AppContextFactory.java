/*
 * Each get() takes a SyrovelApplication from the provider and passes it, with the module, to
 * provideContext, which calls AppModule.provideAppContext and throws NullPointerException with the
 * message shown if that returns null. The static create and provideContext let callers build the
 * factory or obtain the Context without holding an instance.
 */
package app.di3;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.presentation.SyrovelApplication;

/**
 * Supplies the app Context, which AppModule derives from the SyrovelApplication given by the
 * provider.
 */
public final class AppContextFactory implements ae.d_2<Context> {
    private final AppModule module;
    private final Provider<SyrovelApplication> applicationProvider;

    public AppContextFactory(AppModule module, Provider<SyrovelApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static AppContextFactory create(AppModule module, Provider<SyrovelApplication> applicationProvider) {
        return new AppContextFactory(module, applicationProvider);
    }

    /**
     * Static so a Context can be produced straight from a module and an application, with no
     * factory object; a null result never escapes, it becomes an exception.
     */
    public static Context provideContext(AppModule module, SyrovelApplication application) {
        return Preconditions.checkNotNull(module.provideAppContext(application), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        // The provider is asked again on every call and this class caches no Context.
        return provideContext(module, applicationProvider.get());
    }
}
