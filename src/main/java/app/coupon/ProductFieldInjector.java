/*
 * Writes adapters into a CouponFragment's fields: the static injectRouter sets
 * couponsPurchaseAdapter and injectAnalytics sets offersAdapter, replacing any earlier value.
 */
package app.coupon;

import xd.a_2;

public final class ProductFieldInjector implements a_2<CouponFragment> {
  public static void injectRouter(CouponFragment instance,
      CouponListAdapter couponsPurchaseAdapter) {
    instance.couponsPurchaseAdapter = couponsPurchaseAdapter;
  }

  public static void injectAnalytics(CouponFragment instance, ChooseCouponAdapter offersAdapter) {
    instance.offersAdapter = offersAdapter;
  }
}
