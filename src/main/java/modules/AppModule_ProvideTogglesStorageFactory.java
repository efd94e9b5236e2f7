/*
 * Produces TogglesStorage for injection by combining a stored AppModule with a SyrovelApplication
 * fetched from a provider on each get(). The module call and the null guard sit in the static
 * provideTogglesStorage, so get() and any direct caller share one path.
 */
package modules;

import app.di3.AppModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.toggles.TogglesStorage;
import ru.cynetro.syrovel.presentation.SyrovelApplication;

/**
 * Supplies TogglesStorage from AppModule over the SyrovelApplication given by the provider. Each
 * get() builds through the module again.
 */
public final class AppModule_ProvideTogglesStorageFactory implements ae.d_2<TogglesStorage> {
  private final AppModule module;

  private final Provider<SyrovelApplication> appProvider;

  public AppModule_ProvideTogglesStorageFactory(AppModule module, Provider<SyrovelApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static AppModule_ProvideTogglesStorageFactory create(AppModule module, Provider<SyrovelApplication> appProvider) {
    return new AppModule_ProvideTogglesStorageFactory(module, appProvider);
  }

  /**
   * Throws a NullPointerException with the message when module.provideTogglesStorage returns null,
   * and otherwise returns its result unchanged.
   */
  public static TogglesStorage provideTogglesStorage(AppModule module, SyrovelApplication app) {
    return Preconditions.checkNotNull(module.provideTogglesStorage(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TogglesStorage get() {
    return provideTogglesStorage(module, appProvider.get());
  }
}
