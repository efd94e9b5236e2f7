package app.payment2;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

import xd.a_2;

public final class TransferDetailsMembersInjector implements a_2<UrlTabsFragment> {
  /**
   * Writes the NavigatorHolder value into the fragment's navigationHolder field.
   */
  public static void injectDetailsSource(UrlTabsFragment instance,
      NavigatorHolder navigationHolder) {
    instance.navigationHolder = navigationHolder;
  }

  /**
   * Writes the Router value into the fragment's router field.
   */
  public static void injectDetailsRouter(UrlTabsFragment instance, Router router) {
    instance.router = router;
  }
}
