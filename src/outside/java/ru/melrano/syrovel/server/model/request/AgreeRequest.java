/*
 * Request model holding a single public boolean, is_agree, which defaults to false.
 */
package ru.melrano.syrovel.server.model.request;

public class AgreeRequest {

	public boolean is_agree;

}
