/*
 * Writes adapters straight into fields of a BonusesPacksESFragment through two static setters; the
 * class keeps no state of its own.
 */
package bonuses2;

import app.bonuses.ui.BonusPackOfferAdapter;

import app.bonus.BonusAdapter;

import xd.a_2;

public final class ViewModelMembersInjector implements a_2<BonusesPacksESFragment> {
  /**
   * A plain field assignment: any adapter already set is overwritten, and a null argument is
   * stored as given.
   */
  public static void injectBonusesPacksExpandedAdapter(BonusesPacksESFragment instance,
      BonusAdapter bonusesPacksExpandedAdapter) {
    instance.bonusesPacksExpandedAdapter = bonusesPacksExpandedAdapter;
  }

  public static void injectPartnersOffersAdapter(BonusesPacksESFragment instance,
      BonusPackOfferAdapter partnersOffersAdapter) {
    instance.partnersOffersAdapter = partnersOffersAdapter;
  }
}
