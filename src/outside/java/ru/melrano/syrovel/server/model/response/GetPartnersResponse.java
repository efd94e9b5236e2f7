/*
 * Paged response model with a total count, next and previous strings, and a list of NewPartner
 * results.
 */
package ru.melrano.syrovel.server.model.response;

import java.util.ArrayList;

import ru.melrano.syrovel.model.NewPartner;

public class GetPartnersResponse {
	public int count;
	public String next;
	public String previous;
	public ArrayList<NewPartner> results;	

}
