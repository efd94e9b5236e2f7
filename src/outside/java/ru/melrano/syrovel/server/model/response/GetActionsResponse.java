/*
 * Paged response model with a total count, next and previous strings, and a list of NewAction
 * results.
 */
package ru.melrano.syrovel.server.model.response;

import java.util.ArrayList;

import ru.melrano.syrovel.model.NewAction;

public class GetActionsResponse {
	public int count;
	public String next;
	public String previous;
	public ArrayList<NewAction> results;

}
