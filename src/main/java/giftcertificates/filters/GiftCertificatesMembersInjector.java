package giftCertificates.filters;

import dagger.MembersInjector;

import app.analytics4.Analytics;

public final class GiftCertificatesMembersInjector implements MembersInjector<GiftCertificatesSortSheet> {

  public static void injectTracker(GiftCertificatesSortSheet instance, Analytics analytics) {
    // Direct write, so the sheet's analytics field cannot be private.
    instance.analytics = analytics;
  }
}
