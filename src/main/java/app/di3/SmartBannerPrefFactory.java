/*
 * Produces a SmartBannerPref on demand: get() pulls the application from its provider and passes
 * it, with the module, to the static provide method. It draws on AppModule rather than
 * UseCaseModule, like SessionHandlerFactory does.
 */
package app.di3;

import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.data.preferences.SmartBannerPref;
import ru.cynetro.syrovel.presentation.SyrovelApplication;

/**
 * Supplies SmartBannerPref from AppModule, built from the SyrovelApplication instance its provider
 * returns.
 */
public final class SmartBannerPrefFactory implements d_2<SmartBannerPref> {
  private final AppModule appModule;

  private final a_2<SyrovelApplication> applicationProvider;

  public SmartBannerPrefFactory(AppModule appModule,
      a_2<SyrovelApplication> applicationProvider) {
    this.appModule = appModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SmartBannerPref get() {
    return provideSmartBannerPref(appModule, applicationProvider.get());
  }

  public static SmartBannerPrefFactory create(AppModule appModule,
      a_2<SyrovelApplication> applicationProvider) {
    return new SmartBannerPrefFactory(appModule, applicationProvider);
  }

  public static SmartBannerPref provideSmartBannerPref(AppModule appModule,
      SyrovelApplication application) {
    // The result and a fixed message are handed to g_2.c, and its return value is returned.
    return g_2.c(appModule.provideSmartBannerPref(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
