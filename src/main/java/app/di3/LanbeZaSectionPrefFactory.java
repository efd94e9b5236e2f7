/*
 * Supplies LanbeZaSectionPref objects: get() takes the SyrovelApplication from the stored provider
 * and passes it to AppModule.provideLanbeZaPref, which builds the preference object.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.LanbeZaSectionPref;
import ru.cynetro.syrovel.presentation.SyrovelApplication;

public final class LanbeZaSectionPrefFactory implements ae.d_2<LanbeZaSectionPref> {
  private final AppModule module;

  /**
   * Read on each get() call; the constructor only stores it.
   */
  private final Provider<SyrovelApplication> applicationProvider;

  public LanbeZaSectionPrefFactory(AppModule module,
      Provider<SyrovelApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static LanbeZaSectionPrefFactory create(AppModule module,
      Provider<SyrovelApplication> applicationProvider) {
    return new LanbeZaSectionPrefFactory(module, applicationProvider);
  }

  /**
   * Static, so a caller that already holds the application can obtain the preference without a
   * factory instance.
   */
  public static LanbeZaSectionPref provideSectionPref(AppModule module,
      SyrovelApplication application) {
    // checkNotNull throws NullPointerException with this message on a null result.
    return Preconditions.checkNotNull(module.provideLanbeZaPref(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No caching: each call repeats the lookup and the module call.
   */
  @Override
  public LanbeZaSectionPref get() {
    return provideSectionPref(module, applicationProvider.get());
  }
}
