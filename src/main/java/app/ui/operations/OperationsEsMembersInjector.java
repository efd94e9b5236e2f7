/*
 * Stores the given Analytics object in an OperationDetailsBottomSheet's analyticsHelper field
 * through the static injectTracker method.
 */
package app.ui.operations;

import xd.a_2;

import app.analytics4.Analytics;

public final class OperationsEsMembersInjector implements a_2<OperationDetailsBottomSheet> {

  public static void injectTracker(
      OperationDetailsBottomSheet instance, Analytics analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
