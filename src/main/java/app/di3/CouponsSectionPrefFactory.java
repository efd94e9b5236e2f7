/*
 * Supplies CouponsSectionPref from AppModule, using the SyrovelApplication that its provider
 * yields on each get().
 */
package app.di3;

import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.data.preferences.CouponsSectionPref;
import ru.cynetro.syrovel.presentation.SyrovelApplication;

public final class CouponsSectionPrefFactory implements Factory<CouponsSectionPref> {
  private final AppModule appModule;

  private final Provider<SyrovelApplication> applicationProvider;

  public CouponsSectionPrefFactory(AppModule appModule,
      Provider<SyrovelApplication> applicationProvider) {
    this.appModule = appModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CouponsSectionPref get() {
    // The application is looked up from its provider on every call and passed straight to the
    // module.
    return provideCouponsSectionPref(appModule, applicationProvider.get());
  }

  public static CouponsSectionPrefFactory create(AppModule appModule,
      Provider<SyrovelApplication> applicationProvider) {
    return new CouponsSectionPrefFactory(appModule, applicationProvider);
  }

  public static CouponsSectionPref provideCouponsSectionPref(AppModule instance,
      SyrovelApplication application) {
    // The module method here is provideCouponsPref, shorter than this static method's name, so
    // renaming either side means updating the other.
    return Preconditions.checkNotNull(instance.provideCouponsPref(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
