/*
 * Supplies one static setter for a SyrovelApplication field.
 */
package app.deeplink;

import app.analytics4.MetricaSdkHolder;

import ru.cynetro.syrovel.presentation.SyrovelApplication;

import xd.a_2;

public final class SyrovelApplicationMembersInjector implements a_2<SyrovelApplication> {
  /**
   * Writes appMetricaHelper, which must stay public because SyrovelApplication lives in another
   * package.
   */
  public static void setViewModelFactory(SyrovelApplication instance,
      MetricaSdkHolder appMetricaHelper) {
    instance.appMetricaHelper = appMetricaHelper;
  }
}
