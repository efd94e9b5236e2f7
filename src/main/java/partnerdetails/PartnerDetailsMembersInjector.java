/*
 * Writes four adapter instances straight into a PartnerDetailsFragment's fields, one static method
 * per field. There is no null check and no required order among the calls, and each call replaces
 * whatever the field held before.
 */
package partnerdetails;

import app.bonuses.ui.BonusesRulesFilterAdapter;
import app.bonuses.ui.OfferFilterAdapter;
import app.calletro.ui.OfferListAdapter;
import app.calletro.ui.RuleListAdapter;
import xd.a_2;

/**
 * Each static method sets one injected field of the given PartnerDetailsFragment.
 */
public final class PartnerDetailsMembersInjector implements a_2<PartnerDetailsFragment> {
  /**
   * Stores the filter adapter in the fragment's contextMenuFilterAdapter field, so that field must
   * not be private for this assignment to compile.
   */
  public static void injectRulesFilterAdapter(PartnerDetailsFragment instance, BonusesRulesFilterAdapter contextMenuFilterAdapter) {
    instance.contextMenuFilterAdapter = contextMenuFilterAdapter;
  }

  public static void injectRuleListAdapter(PartnerDetailsFragment instance, RuleListAdapter bonusesRulesAdapter) {
    instance.bonusesRulesAdapter = bonusesRulesAdapter;
  }

  public static void injectOfferFilterAdapter(PartnerDetailsFragment instance, OfferFilterAdapter offersFilterAdapter) {
    instance.offersFilterAdapter = offersFilterAdapter;
  }

  public static void injectOfferListAdapter(PartnerDetailsFragment instance, OfferListAdapter offersAdapter) {
    instance.offersAdapter = offersAdapter;
  }
}
