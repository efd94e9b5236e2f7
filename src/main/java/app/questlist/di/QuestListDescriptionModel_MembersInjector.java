/*
 * Two static helpers each assign one adapter to a field of PartnerDetailsFragment. Each call
 * overwrites whatever that field held before, null included.
 */
package app.questlist.di;

import partners.BonusFilterAdapter;

import xd.a_2;

public final class QuestListDescriptionModel_MembersInjector implements a_2<PartnerDetailsFragment> {
  public static void injectBonusesRulesAdapter(PartnerDetailsFragment instance, PartnerRulesAdapter bonusesRulesAdapter) {
    // Plain field assignment, so the fragment keeps this exact adapter instance.
    instance.bonusesRulesAdapter = bonusesRulesAdapter;
  }

  public static void injectContextMenuFilterAdapter(PartnerDetailsFragment instance, BonusFilterAdapter contextMenuFilterAdapter) {
    // Plain field assignment, so the fragment keeps this exact filter adapter instance.
    instance.contextMenuFilterAdapter = contextMenuFilterAdapter;
  }
}
