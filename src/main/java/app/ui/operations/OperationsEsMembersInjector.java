package app.ui.operations;

import dagger.MembersInjector;

import app.analytics4.Analytics;

public final class OperationsEsMembersInjector implements MembersInjector<OperationDetailsBottomSheet> {

  public static void injectTracker(
      OperationDetailsBottomSheet instance, Analytics analyticsHelper) {
    // Direct field write, so analyticsHelper cannot be private in the sheet.
    instance.analyticsHelper = analyticsHelper;
  }
}
