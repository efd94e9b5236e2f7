/*
 * Writes three adapters into a PartnersAndOffersFragment's fields. Each static method assigns one
 * field and overwrites any earlier value.
 */
package partners;

import xd.a_2;

/**
 * Each static method sets one injected field of the given PartnersAndOffersFragment.
 */
public final class PartnersAndOffersMembersInjector implements a_2<PartnersAndOffersFragment> {
  /**
   * The banner adapter goes to partnerAndOffersBannerAdapter; these fields must stay non-private
   * for the direct assignment to compile.
   */
  public static void injectBannerAdapter(PartnersAndOffersFragment instance, PartnerBannerAdapter partnerAndOffersBannerAdapter) {
    instance.partnerAndOffersBannerAdapter = partnerAndOffersBannerAdapter;
  }

  public static void injectPartnersAdapter(PartnersAndOffersFragment instance, PartnersAdapter partnerBonusesAdapter) {
    instance.partnerBonusesAdapter = partnerBonusesAdapter;
  }

  public static void injectPartnersAndOffersAdapter(PartnersAndOffersFragment instance, PartnersAndOffersAdapter partnersSectionsAdapter) {
    instance.partnersSectionsAdapter = partnersSectionsAdapter;
  }
}
