/*
 * Search response model grouping three result lists: actions, partner categories and partner
 * locations.
 */
package ru.melrano.syrovel.server.model.response;

import java.util.ArrayList;

import ru.melrano.syrovel.model.NewAction;
import ru.melrano.syrovel.model.NewCategory;
import ru.melrano.syrovel.model.NewPartnerLocation;

public class SearchResponse {
	public ArrayList<NewAction> actions;
	public ArrayList<NewCategory> partner_categories;
	/**
	 * This list holds NewPartnerLocation entries, not NewPartner ones.
	 */
	public ArrayList<NewPartnerLocation> partners;
}
