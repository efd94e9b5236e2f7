/*
 * Request model wrapping one email string, which is set only through its constructor.
 */
package ru.melrano.syrovel.server.model.request;

public class ChangeEmailRequest {

	String email;
	
	public ChangeEmailRequest(String email) {
		this.email = email;
	}		
	
}
