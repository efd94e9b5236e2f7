/*
 * Response model with the help-desk request fields plus an id, a created string and a successful
 * flag.
 */
package ru.melrano.syrovel.server.model.response;

public class GetHelpdeskResponse {

	public int id;
	public String name;
	public String email;
	public String subject;
	public String message;
	public int[] files;
	public String created;
	public boolean successful;
	
}
