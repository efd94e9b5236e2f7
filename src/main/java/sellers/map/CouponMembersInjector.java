package sellers.map;

import app.injection.errors.AddressListAdapter;
import xd.a_2;

/**
 * Each static method sets one injected field of the given MapCouponFragment.
 */
public final class CouponMembersInjector implements a_2<MapCouponFragment> {
  public static void injectAdapter(MapCouponFragment instance, AddressListAdapter listAdapter) {
    instance.listAdapter = listAdapter;
  }
}
