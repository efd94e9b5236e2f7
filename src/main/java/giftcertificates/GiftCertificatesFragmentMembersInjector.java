/*
 * Static setters that fill three adapter fields of a GiftCertificatesFragment. The fragment sits
 * in another package, so the Java language requires those fields to be public for these
 * assignments to compile.
 */
package giftcertificates;

import app.home2.GiftCertificatesFragment;
import giftcertificates.list.BannerBlockAdapter;
import giftcertificates.list.OfferBlockAdapter;
import giftcertificates.list.SearchAdapter;
import xd.a_2;

/**
 * Each static method sets one injected field of the given GiftCertificatesFragment.
 */
public final class GiftCertificatesFragmentMembersInjector implements a_2<GiftCertificatesFragment> {
  /**
   * Each method overwrites the field it sets, so calling one twice keeps only the last adapter
   * passed. Order between the three methods does not matter.
   */
  public static void injectCalendar(GiftCertificatesFragment instance, OfferBlockAdapter offersBlockAdapter) {
    instance.offersBlockAdapter = offersBlockAdapter;
  }

  public static void injectCard(GiftCertificatesFragment instance, BannerBlockAdapter bannersBlockAdapter) {
    instance.bannersBlockAdapter = bannersBlockAdapter;
  }

  public static void injectTooltip(GiftCertificatesFragment instance, SearchAdapter searchAdapter) {
    instance.searchAdapter = searchAdapter;
  }
}
