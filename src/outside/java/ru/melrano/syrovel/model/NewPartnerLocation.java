/*
 * Plain public-field holder for a partner location; getRate and isNew read through to the attached
 * partner and return null or false when none is set.
 */
package ru.melrano.syrovel.model;

public class NewPartnerLocation {
	public int id;
	public String title;

	public String address;

	public String location;
	public boolean is_fuzzy_location;

	public NewPartner partner;

	public String short_address;
	public String distance;

	public String getRate() {
		return partner == null ? null : partner.rate;
	}

	public boolean isNew() {
		return partner == null ? false : partner.is_new;
	}
}
