/*
 * Produces Preferences for injection from an AppModule and a SyrovelApplication provider. get()
 * resolves the application at call time and forwards it, with the module, to the static
 * providePreferences. create is a static shorthand for the constructor.
 */
package modules;

import app.di3.AppModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.presentation.SyrovelApplication;

/**
 * Supplies Preferences from AppModule over the SyrovelApplication given by the provider. Each
 * get() builds through the module again.
 */
public final class AppModule_ProvidePreferencesFactory implements ae.d_2<Preferences> {
  private final AppModule module;

  private final Provider<SyrovelApplication> appProvider;

  public AppModule_ProvidePreferencesFactory(AppModule module, Provider<SyrovelApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static AppModule_ProvidePreferencesFactory create(AppModule module, Provider<SyrovelApplication> appProvider) {
    return new AppModule_ProvidePreferencesFactory(module, appProvider);
  }

  /**
   * The result of module.providePreferences(app) is returned as is, unless it is null; then
   * checkNotNull throws a NullPointerException.
   */
  public static Preferences providePreferences(AppModule module, SyrovelApplication app) {
    return Preconditions.checkNotNull(module.providePreferences(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Preferences get() {
    return providePreferences(module, appProvider.get());
  }
}
