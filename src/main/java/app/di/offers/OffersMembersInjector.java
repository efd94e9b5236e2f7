/*
 * Fills the five adapter fields of an existing OfferEsFragment, one static method per field. Each
 * method is a plain assignment with no checks, so a null argument simply stores null.
 */
package app.di.offers;

import xd.a_2;

import offers.list.AdvantageAdapter;
import offers.list.GiftAdapter;
import offers.list.ParagraphAdapter;

import app.calletro.ui.LimitedProsAdapter;
import app.bonuses.ui.BonusesAdapter;

public final class OffersMembersInjector implements
    a_2<OfferEsFragment> {
  /**
   * Each method is matched to its field by parameter type, not by its name. This one sets
   * advantagesAdapter, and the following four set the gift, limited-pros, paragraph and
   * partner-bonus adapters in turn.
   */
  public static void injectRouter(OfferEsFragment instance,
                                  AdvantageAdapter advantagesAdapter) {
    instance.advantagesAdapter = advantagesAdapter;
  }

  public static void injectFlowRouter(OfferEsFragment instance, GiftAdapter giftsAdapter) {
    instance.giftsAdapter = giftsAdapter;
  }

  public static void injectCoordinator(OfferEsFragment instance, LimitedProsAdapter limitedProsAdapter) {
    instance.limitedProsAdapter = limitedProsAdapter;
  }

  public static void injectPresenter(OfferEsFragment instance, ParagraphAdapter paragraphsAdapter) {
    instance.paragraphsAdapter = paragraphsAdapter;
  }

  public static void injectViewModel(OfferEsFragment instance, BonusesAdapter partnerBonusesAdapter) {
    instance.partnerBonusesAdapter = partnerBonusesAdapter;
  }
}
