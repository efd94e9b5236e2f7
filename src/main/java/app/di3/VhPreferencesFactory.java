/*
 * Supplies an AnalyticsTracker by giving Preferences and MetricaSdkHolder to
 * AppModule.provideSdkClient, even though the static method here is named provideVhPreferences.
 * Callers holding both values can call that static method directly and skip the providers.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import app.analytics4.AnalyticsTracker;
import app.analytics4.MetricaSdkHolder;

/**
 * Supplies AnalyticsTracker from AppModule.provideSdkClient. Both Preferences and MetricaSdkHolder are
 * resolved again at each get() call.
 */
public final class VhPreferencesFactory implements ae.d_2<AnalyticsTracker> {
  /**
   * Its provideSdkClient does the real construction; this class adds only argument lookup and the
   * null check.
   */
  private final AppModule module;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MetricaSdkHolder> sdkHolderProvider;

  /**
   * Only stores the module and both providers; neither provider is called here.
   */
  public VhPreferencesFactory(AppModule module, Provider<Preferences> preferencesProvider,
      Provider<MetricaSdkHolder> sdkHolderProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.sdkHolderProvider = sdkHolderProvider;
  }

  public static VhPreferencesFactory create(AppModule module,
      Provider<Preferences> preferencesProvider,
      Provider<MetricaSdkHolder> sdkHolderProvider) {
    return new VhPreferencesFactory(module, preferencesProvider, sdkHolderProvider);
  }

  public static AnalyticsTracker provideVhPreferences(AppModule instance, Preferences preferences,
      MetricaSdkHolder sdkHolder) {
    // A null from provideSdkClient throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideSdkClient(preferences, sdkHolder), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AnalyticsTracker get() {
    // Arguments are fetched left to right, so Preferences is resolved before MetricaSdkHolder. Nothing
    // is cached.
    return provideVhPreferences(module, preferencesProvider.get(), sdkHolderProvider.get());
  }
}
