package app.base.di;

import xd.a_2;

import app.analytics4.Analytics;

import ui.brivozo.BrivoZoCardsAdapter;

/**
 * Holds static setters only. Each one overwrites a single field of the given
 * BrivoZoServiceBottomSheet.
 */
public final class BaseFragmentMembersInjector implements a_2<BrivoZoServiceBottomSheet> {
  public static void injectViewState(BrivoZoServiceBottomSheet target,
      BrivoZoCardsAdapter installationAdapter) {
    target.installationAdapter = installationAdapter;
  }

  /**
   * Stores the Analytics argument in the target's viewModel field.
   */
  public static void injectNavigator(BrivoZoServiceBottomSheet target, Analytics viewModel) {
    target.viewModel = viewModel;
  }
}
