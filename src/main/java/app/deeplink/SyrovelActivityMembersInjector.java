/*
 * Static setters copy already-built collaborators into fields of a SyrovelActivity supplied by the
 * caller. The class holds no state and builds nothing, so the caller decides which values go in
 * and in what order. SyrovelActivity is in another package, so every field assigned here has to
 * stay public for this file to compile.
 */
package app.deeplink;

import androidx.fragment.app.Fragment;

import injection2.MapViewModelFactory;

import dagger.android.DispatchingAndroidInjector;


import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.preferences.SmartBannerPref;
import ru.cynetro.syrovel.data.remote.error.SessionHandler;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.presentation.SyrovelActivity;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

import xd.a_2;

/**
 * Each static setter writes exactly one field of the given SyrovelActivity and does nothing else.
 */
public final class SyrovelActivityMembersInjector implements a_2<SyrovelActivity> {
  public static void setFragmentInjector(SyrovelActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    // No setter checks its arguments: a null is stored as null, and calling a setter again
    // replaces the earlier value.
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }

  /**
   * Writes navigationHolderTravel. setNavigatorHolder writes navigatorHolder and takes the same
   * NavigatorHolder type, so swapped arguments still compile.
   */
  public static void setNavigator(SyrovelActivity instance,
      NavigatorHolder navigationHolderTravel) {
    instance.navigationHolderTravel = navigationHolderTravel;
  }

  /**
   * Router here and the NavigatorHolder parameters are types from the Cicerone navigation library.
   */
  public static void setRouter(SyrovelActivity instance, Router router) {
    instance.router = router;
  }

  public static void setPreferences(SyrovelActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void setNavigatorHolder(SyrovelActivity instance, NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void setRtdmHelper(SyrovelActivity instance, RtdmHelper rtdmHelper) {
    instance.rtdmHelper = rtdmHelper;
  }

  public static void setSessionHandler(SyrovelActivity instance,
      SessionHandler sessionHandler) {
    instance.sessionHandler = sessionHandler;
  }

  public static void setSmartBannerPref(SyrovelActivity instance,
      SmartBannerPref smartBannerPref) {
    instance.smartBannerPref = smartBannerPref;
  }

  /**
   * The MapViewModelFactory is only stored; nothing in this class calls it.
   */
  public static void setViewModelFactory(SyrovelActivity instance,
      MapViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
