/*
 * Request model holding a name, email, subject and message, plus an int array of files, all set by
 * the one constructor.
 */
package ru.melrano.syrovel.server.model.request;

public class HelpDeskRequest {

	String name;
	String email;
	String subject;
	String message;
	int[] files;
	
	public HelpDeskRequest(String name, String email, String subject,
			String message, int[] files) {
		super();
		this.name = name;
		this.email = email;
		this.subject = subject;
		this.message = message;
		// Keeps the caller's array itself rather than a copy.
		this.files = files;
	}
	
}
