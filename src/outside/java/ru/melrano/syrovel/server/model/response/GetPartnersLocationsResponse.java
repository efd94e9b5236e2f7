/*
 * Paged response model with a total count, next and previous strings, and a list of
 * NewPartnerLocation results.
 */
package ru.melrano.syrovel.server.model.response;

import java.util.ArrayList;

import ru.melrano.syrovel.model.NewPartnerLocation;

public class GetPartnersLocationsResponse {
	public int count;
	public String next;
	public String previous;
	public ArrayList<NewPartnerLocation> results;

}
