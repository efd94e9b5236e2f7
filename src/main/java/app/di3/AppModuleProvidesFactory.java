/*
 * Supplies the MetricaSdkHolder returned by AppModule.provideSdkHolder, with no input besides the
 * module; get() forwards to the static provideApiService, which throws NullPointerException if the
 * module returns null.
 */
package app.di3;

import app.analytics4.MetricaSdkHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvidesFactory implements ae.d_2<MetricaSdkHolder> {
    private final AppModule module;

    public AppModuleProvidesFactory(AppModule module) {
        this.module = module;
    }

    public static AppModuleProvidesFactory create(AppModule module) {
        return new AppModuleProvidesFactory(module);
    }

    /**
     * Static so the holder can be obtained without building a factory.
     */
    public static MetricaSdkHolder provideApiService(AppModule module) {
        return Preconditions.checkNotNull(module.provideSdkHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MetricaSdkHolder get() {
        return provideApiService(module);
    }
}
