/*
 * Sets a GiftCertificatesSortSheet's analytics field to the given Analytics value through the
 * static injectTracker method.
 */
package giftCertificates.filters;

import xd.a_2;

import app.analytics4.Analytics;

public final class GiftCertificatesMembersInjector implements a_2<GiftCertificatesSortSheet> {

  public static void injectTracker(GiftCertificatesSortSheet instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
