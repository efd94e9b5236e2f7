/*
 * Produces the analytics Tracker for injection. It stores an AppModule and a SyrovelApplication
 * provider. get() resolves the application and passes it with the module to the static
 * provideTracker, which calls module.provideTracker.
 */
package modules;

import app.di3.AppModule;
import com.google.android.gms.analytics.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.presentation.SyrovelApplication;

/**
 * Supplies the analytics Tracker from AppModule.provideTracker. Each get() makes a new Tracker.
 */
public final class AppModule_ProvideAnalyticsClientFactory implements ae.d_2<Tracker> {
  private final AppModule module;

  /**
   * Read only in get() and never in the constructor, so the application is looked up again at each
   * request.
   */
  private final Provider<SyrovelApplication> applicationProvider;

  public AppModule_ProvideAnalyticsClientFactory(AppModule module, Provider<SyrovelApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static AppModule_ProvideAnalyticsClientFactory create(AppModule module, Provider<SyrovelApplication> applicationProvider) {
    return new AppModule_ProvideAnalyticsClientFactory(module, applicationProvider);
  }

  /**
   * checkNotNull turns a null from the module into a NullPointerException carrying this message.
   */
  public static Tracker provideTracker(AppModule module, SyrovelApplication application) {
    return Preconditions.checkNotNull(module.provideTracker(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Tracker get() {
    return provideTracker(module, applicationProvider.get());
  }
}
