/*
 * Stores two adapters straight into a BonusesPacksFragment's fields: injectRouter sets the
 * expanded bonuses adapter and injectAnalytics sets the partner offers adapter.
 */
package app.bonuses;

import partners.BonusPackOffersAdapter;

import members.MembersInjector;

public final class BonusesFieldInjector implements MembersInjector<BonusesPacksFragment> {
  public static void injectRouter(BonusesPacksFragment instance,
      ExpandedBonusesAdapter bonusesPacksExpandedAdapter) {
    instance.bonusesPacksExpandedAdapter = bonusesPacksExpandedAdapter;
  }

  public static void injectAnalytics(BonusesPacksFragment instance,
      BonusPackOffersAdapter partnersOffersAdapter) {
    instance.partnersOffersAdapter = partnersOffersAdapter;
  }
}
