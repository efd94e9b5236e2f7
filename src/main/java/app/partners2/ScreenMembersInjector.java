/*
 * Sets the four adapter fields of a PartnersAndOffersEsFragment from outside the fragment, with
 * one static method per field: the bonuses, bonus search, offer and partners section adapters.
 */
package app.partners2;

import app.bonuses.ui.BonusSearchAdapter;
import app.bonuses.ui.BonusesAdapter;
import app.bonuses.ui.OfferAdapter;
import app.bonuses.ui.PartnersSectionAdapter;

import xd.a_2;

public final class ScreenMembersInjector implements a_2<PartnersAndOffersEsFragment> {
/**
 * Each method only assigns its argument to the matching field; it does not check for null or for a
 * value already set.
 */
public static void injectPartnerBonusesAdapter(PartnersAndOffersEsFragment instance, BonusesAdapter partnerBonusesAdapter
      ) {
    instance.partnerBonusesAdapter = partnerBonusesAdapter;
  }

public static void injectPartnerSearchAdapter(PartnersAndOffersEsFragment instance, BonusSearchAdapter partnerSearchAdapter
      ) {
    instance.partnerSearchAdapter = partnerSearchAdapter;
  }

public static void injectPartnersOffersAdapter(PartnersAndOffersEsFragment instance, OfferAdapter partnersOffersAdapter
      ) {
    instance.partnersOffersAdapter = partnersOffersAdapter;
  }

public static void injectPartnersSectionsAdapter(PartnersAndOffersEsFragment instance, PartnersSectionAdapter partnersSectionsAdapter
      ) {
    instance.partnersSectionsAdapter = partnersSectionsAdapter;
  }
}
