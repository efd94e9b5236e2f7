/*
 * Writes the two adapters straight into BonusesPacksFragment's fields; each call replaces what the
 * field held, and a null argument is stored as is.
 */
package bonuspacks;

import app.bonuses.BonusesPacksFragment;
import app.bonuses.ExpandedBonusesAdapter;
import partners.BonusPackOffersAdapter;
import xd.a_2;

/**
 * Each static method sets one injected field of the given BonusesPacksFragment.
 */
public final class BonusesPacksFragmentInjector implements a_2<BonusesPacksFragment> {
  public static void injectExpandedBonusesAdapter(BonusesPacksFragment instance, ExpandedBonusesAdapter bonusesPacksExpandedAdapter) {
    instance.bonusesPacksExpandedAdapter = bonusesPacksExpandedAdapter;
  }

  /**
   * Neither method depends on the other, so they may run in any order.
   */
  public static void injectOffersAdapter(BonusesPacksFragment instance, BonusPackOffersAdapter partnersOffersAdapter) {
    instance.partnersOffersAdapter = partnersOffersAdapter;
  }
}
