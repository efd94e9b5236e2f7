/*
 * Plain data holder with public fields, one per partner attribute, plus a lookup that turns the
 * numeric rate_type code into a RATE_TYPE_CHOICES value.
 */
package ru.melrano.syrovel.model;

import java.util.ArrayList;

public class NewPartner {

	public enum RATE_TYPE_CHOICES {
		RATE_TYPE_SIMPLE, RATE_TYPE_FROM, RATE_TYPE_TO
	}

	public int id;
	public String title;
	public String web_site;

	public boolean is_favorite;
	public String description;
	public String image;

	public boolean is_gives_points;
	public boolean is_accepts_points;

	public String rate;
	public boolean rate_is_percent;
	public int rate_type;

	public ArrayList<NewCategory> category;
	public int like;
	public boolean is_liked;

	public String post_title;
	public String post_description;
	public String post_image;
	public String url;
	public boolean is_new;

	public int purchase_type;

	public int locations_count;

	/**
	 * Maps 0 to RATE_TYPE_SIMPLE, 1 to RATE_TYPE_FROM and 2 to RATE_TYPE_TO; any other code, for
	 * example 3 or -1, falls through the switch and returns null.
	 */
	public RATE_TYPE_CHOICES getRateType(int type) {
		RATE_TYPE_CHOICES result = null;
		switch (type) {
		case 0:
			result = RATE_TYPE_CHOICES.RATE_TYPE_SIMPLE;
			break;
		case 1:
			result = RATE_TYPE_CHOICES.RATE_TYPE_FROM;
			break;
		case 2:
			result = RATE_TYPE_CHOICES.RATE_TYPE_TO;
			break;
		}
		return result;
	}
}
