package app.payment2;

import pt.e_2;
import pt.f_2;

import xd.a_2;

public final class TransferMembersInjector implements a_2<MainTabsFragment> {
  /**
   * Writes the e_2 value into the fragment's navigationHolder field.
   */
  public static void injectPaymentDetails(MainTabsFragment instance,
      e_2 navigationHolder) {
    instance.navigationHolder = navigationHolder;
  }

  /**
   * Writes the f_2 value into the fragment's router field.
   */
  public static void injectPaymentRouter(MainTabsFragment instance, f_2 router) {
    instance.router = router;
  }
}
