/*
 * Builds an Analytics from two providers: get() reads the FirebaseAnalytics provider first and the
 * Tracker provider second and passes both, in that order, to the Analytics constructor, so each
 * call yields a new Analytics; create() only forwards to the constructor.
 */
package app.analytics4;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.gms.analytics.Tracker;

import ae.d_2;

import if_.a_2;

public final class AnalyticsFactory implements d_2<Analytics> {
  private final a_2<FirebaseAnalytics> firebaseAnalyticsProvider;

  /**
   * Supplies the Tracker that becomes the second Analytics constructor argument.
   */
  private final a_2<Tracker> remoteConfigProvider;

  public AnalyticsFactory(a_2<FirebaseAnalytics> firebaseAnalyticsProvider,
      a_2<Tracker> remoteConfigProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public Analytics get() {
    return new Analytics(firebaseAnalyticsProvider.get(), remoteConfigProvider.get());
  }

  public static AnalyticsFactory create(a_2<FirebaseAnalytics> firebaseAnalyticsProvider,
      a_2<Tracker> remoteConfigProvider) {
    return new AnalyticsFactory(firebaseAnalyticsProvider, remoteConfigProvider);
  }
}
