/*
 * Produces OnboardingSectionPref values for injection. The constructor only stores the AppModule
 * and the application provider. Each get() then asks that provider for the SyrovelApplication and
 * routes it, with the module, through the static provideOnboardingPref, which can also be called
 * directly when an application is already in hand.
 */
package modules;

import app.di3.AppModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.OnboardingSectionPref;
import ru.cynetro.syrovel.presentation.SyrovelApplication;

/**
 * Supplies OnboardingSectionPref from AppModule over the SyrovelApplication given by the provider.
 * Each get() builds through the module again.
 */
public final class AppModule_ProvideOnboardingSectionPrefFactory implements ae.d_2<OnboardingSectionPref> {
  private final AppModule module;

  private final Provider<SyrovelApplication> appProvider;

  public AppModule_ProvideOnboardingSectionPrefFactory(AppModule module, Provider<SyrovelApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static AppModule_ProvideOnboardingSectionPrefFactory create(AppModule module, Provider<SyrovelApplication> appProvider) {
    return new AppModule_ProvideOnboardingSectionPrefFactory(module, appProvider);
  }

  /**
   * If module.provideOnboardingPref returns null, checkNotNull throws a NullPointerException with
   * the given message, so null never reaches the injection site.
   */
  public static OnboardingSectionPref provideOnboardingPref(AppModule module, SyrovelApplication app) {
    return Preconditions.checkNotNull(module.provideOnboardingPref(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OnboardingSectionPref get() {
    return provideOnboardingPref(module, appProvider.get());
  }
}
