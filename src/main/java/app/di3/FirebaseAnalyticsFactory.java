/*
 * Wires AppModule's FirebaseAnalytics binding into the graph, with the SyrovelApplication as its
 * only input. create and the constructor only store the module and the application Provider. The
 * static provide method does the work, so code that already holds an application can call it
 * without a factory.
 */
package app.di3;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.presentation.SyrovelApplication;

/**
 * Supplies FirebaseAnalytics from AppModule using the SyrovelApplication. Each get() calls the
 * module again, so returning a single instance is up to the module.
 */
public final class FirebaseAnalyticsFactory implements ae.d_2<FirebaseAnalytics> {
  private final AppModule module;

  private final Provider<SyrovelApplication> applicationProvider;

  public FirebaseAnalyticsFactory(AppModule module,
      Provider<SyrovelApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static FirebaseAnalyticsFactory create(AppModule module,
      Provider<SyrovelApplication> applicationProvider) {
    return new FirebaseAnalyticsFactory(module, applicationProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(AppModule module,
      SyrovelApplication application) {
    return Preconditions.checkNotNull(module.provideFirebaseAnalytics(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FirebaseAnalytics get() {
    // The application is resolved before the module is called; if the Provider throws, the module
    // is never reached.
    return provideFirebaseAnalytics(module, applicationProvider.get());
  }
}
