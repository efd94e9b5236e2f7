/*
 * Response model exposing an email string only through a getter, with no setter.
 */
package ru.melrano.syrovel.server.model.response;

public class ChangeEmailResponse {	

	private String email;

	public String getEmail() {
		return email;
	}

}
