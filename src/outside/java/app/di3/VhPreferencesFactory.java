package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import app.analytics4.PreferencesStore;
import app.analytics4.StoreConfig;

/**
 * Supplies PreferencesStore from AppModule.provideSdkClient. Both Preferences and StoreConfig are
 * resolved again at each get() call.
 */
public final class VhPreferencesFactory implements Factory<PreferencesStore> {
  private final AppModule module;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<StoreConfig> storeConfigProvider;

  public VhPreferencesFactory(AppModule module, Provider<Preferences> preferencesProvider,
      Provider<StoreConfig> storeConfigProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.storeConfigProvider = storeConfigProvider;
  }

  public static VhPreferencesFactory create(AppModule module,
      Provider<Preferences> preferencesProvider,
      Provider<StoreConfig> storeConfigProvider) {
    return new VhPreferencesFactory(module, preferencesProvider, storeConfigProvider);
  }

  /**
   * A null from provideSdkClient fails here with NullPointerException rather than reaching the
   * injection site.
   */
  public static PreferencesStore provideVhPreferences(AppModule instance, Preferences preferences,
      StoreConfig storeConfig) {
    return Preconditions.checkNotNull(instance.provideSdkClient(preferences, storeConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PreferencesStore get() {
    // Arguments are fetched left to right, so Preferences is resolved before StoreConfig. Nothing
    // is cached.
    return provideVhPreferences(module, preferencesProvider.get(), storeConfigProvider.get());
  }
}
