/*
 * Tracks partner ids marked as new, each with a shown flag and a first-seen time, stored through
 * Settings as a set of "id@shown@timestamp" strings. updateNewPartners reconciles that set with
 * the latest id list, getRealNewPartnersCount counts unshown ids first seen under a week ago, and
 * updateShown marks ids as shown. Every write replaces the whole stored set.
 */
package ru.melrano.syrovel.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.melrano.syrovel.model.NewCategory;

public class NewPartner {
	int id;
	boolean isShown;
	Date createDate;

	/**
	 * 7 × 24 × 60 × 60 × 1000 ms, one week.
	 */
	private static long ONE_WEEK_AS_MILLISECONDS = 604800000;
	
	/**
	 * Second precision, so a save and load round trip drops the milliseconds of createDate.
	 */
	private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private NewPartner(int id, boolean isShown, Date createDate) {
		this.id = id;
		this.isShown = isShown;
		this.createDate = createDate;
	}

	@Override
	public String toString() {
		return "" + id + "@" + isShown + "@" + format.format(createDate);
	}

	/**
	 * Returns null on fewer than three "@" parts, a non-integer id or an unparseable date; any
	 * middle part other than "true" (ignoring case) reads as not shown.
	 */
	public static NewPartner fromString(String newPartnerString){
		NewPartner partner = null;
		try {
			int id = Integer.parseInt(newPartnerString.split("@")[0]);
			boolean isShown = Boolean.parseBoolean(newPartnerString.split("@")[1]);
			Date createDate = format.parse(newPartnerString.split("@")[2]);
			partner = new NewPartner(id, isShown, createDate);
		} catch (Exception e) {
		}
		return partner;
	}
	
	/**
	 * Keeps stored entries that are still listed, with their old state, drops the rest, and adds
	 * the new ids as unshown with the current time: stored {4, 9} with the list [9, 11] becomes {9
	 * as before, 11 new}.
	 */
	public static void updateNewPartners(Context context, ArrayList<Integer> newPartnersId) {
		List<NewPartner> oldPartners = Settings.getNewPartners(context);
		List<NewPartner> newPartners = new ArrayList<NewPartner>();
		for (int i = 0; i < oldPartners.size(); i++) {
			if (newPartnersId.contains(oldPartners.get(i).id)) {
				newPartners.add(oldPartners.get(i));
			} 
		}
		for (int i = 0; i < newPartnersId.size(); i++) {
			// The lookup checks the list being built, so an id repeated in newPartnersId is added
			// only once.
			if (getPartnerById(newPartners, newPartnersId.get(i)) == null) {
				newPartners.add(new NewPartner(newPartnersId.get(i), false, new Date()));
			}
		}
		
		Set<String> value = new HashSet<String>();
		for (int i = 0; i < newPartners.size(); i++) {
			value.add(newPartners.get(i).toString());
		}
		Settings.setNewPartners(context, value);
	}
	
	
	private static NewPartner getPartnerById(List<NewPartner> list, int id) {
		for (int i = 0; i < list.size(); i++) {
			if  (list.get(i).id == id) {
				return list.get(i);
			}
		}
		return null;
	}
	
	/**
	 * Unknown ids are never new; an unshown id first seen three days ago is new, while one first
	 * seen eight days ago is not.
	 */
	private static boolean isIdRealyNew(List<NewPartner> list, int id) {
		for (int i = 0; i < list.size(); i++) {
			if  (list.get(i).id == id) {
				return !list.get(i).isShown && (list.get(i).createDate.getTime() + ONE_WEEK_AS_MILLISECONDS > System.currentTimeMillis());
			}
		}
		return false;
	}
	
	public static int getRealNewPartnersCount(Context context, int[] ids) {
		List<NewPartner> list = Settings.getNewPartners(context);
		int count = 0;
		for (int i = 0; i < ids.length; i++) {
			if (isIdRealyNew(list, ids[i])) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Ids without a stored entry are skipped, not added, so updateNewPartners must record an id
	 * before it can be marked shown.
	 */
	public static void updateShown(Context context, int[] ids) {
		List<NewPartner> list = Settings.getNewPartners(context);
		for (int i = 0; i < ids.length; i++) {
			if (getPartnerById(list, ids[i]) != null) {
				getPartnerById(list, ids[i]).isShown = true;
			}
		}
		Set<String> value = new HashSet<String>();
		for (int i = 0; i < list.size(); i++) {
			value.add(list.get(i).toString());
		}
		Settings.setNewPartners(context, value);
	}
	
	
	/**
	 * Deduplicates in first-seen order: [3, 5] and [5, 7] give [3, 5, 7].
	 */
	public static ArrayList<Integer> createListId(ArrayList<NewCategory> categories) {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < categories.size(); i++) {
			for (int j = 0; j < categories.get(i).new_partners_ids.length; j++) {
				if (!ids.contains(categories.get(i).new_partners_ids[j])) {
					ids.add(categories.get(i).new_partners_ids[j]);
				}
			}
		}
		return ids;
	}
}
