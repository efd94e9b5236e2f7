/*
 * Sets a GiftVariantsAdapter directly on a GiftVariantsFragment's field through one static method.
 */
package impressions;

import xd.a_2;

public final class ImpressionsMembersInjector implements a_2<GiftVariantsFragment> {
  public static void injectGiftVariantsAdapter(GiftVariantsFragment instance,
      GiftVariantsAdapter giftVariantsAdapter) {
    instance.giftVariantsAdapter = giftVariantsAdapter;
  }
}
