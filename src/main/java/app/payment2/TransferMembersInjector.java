package app.payment2;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

import xd.a_2;

public final class TransferMembersInjector implements a_2<MainTabsFragment> {
  /**
   * Writes the NavigatorHolder value into the fragment's navigationHolder field.
   */
  public static void injectPaymentDetails(MainTabsFragment instance,
      NavigatorHolder navigationHolder) {
    instance.navigationHolder = navigationHolder;
  }

  /**
   * Writes the Router value into the fragment's router field.
   */
  public static void injectPaymentRouter(MainTabsFragment instance, Router router) {
    instance.router = router;
  }
}
