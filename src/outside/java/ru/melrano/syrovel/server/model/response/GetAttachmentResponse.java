/*
 * Response model for one attachment: an int id plus owner, file and created strings.
 */
package ru.melrano.syrovel.server.model.response;

public class GetAttachmentResponse {	

	public int id;	
	public String owner;
	public String file;
	public String created;
	
}
