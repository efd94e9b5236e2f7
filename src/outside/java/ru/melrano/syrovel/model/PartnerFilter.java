/*
 * Holds the partner list filter: which partners to include, by whether they accept or give points
 * and by retail or internet purchase type, plus a sort choice, kept in one lazily created shared
 * instance. State is loaded from a private SharedPreferences file when the instance is created,
 * can be overridden from Intent extras, and is written back by save. fillParams turns the state
 * into request parameters, while the sort order it sends comes from the Settings partner filter
 * code, not from mSorting.
 */
package ru.melrano.syrovel.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;

import java.util.Map;

import ru.melrano.syrovel.SyrovelApp_;
import ru.melrano.syrovel.utils.Settings;

public class PartnerFilter {
	public static final int SORT_BY_RATE = 0;
	public static final int SORT_BY_DISTANCE = 1;
	public static final int SORT_BY_TITLE = 2;
	public static final int TYPE_NONE = -1;
	public static final int TYPE_INTERNET = 0;
	public static final int TYPE_RETAIL = 1;
	public static final String EXTRA_ACCEPTS_POINTS = "ru.melrano.syrovel.model.EXTRA_ACCEPTS_POINTS";
	public static final String EXTRA_GIVES_POINTS = "ru.melrano.syrovel.model.EXTRA_GIVES_POINTS";
	public static final String EXTRA_TYPE_INTERNET = "ru.melrano.syrovel.model.EXTRA_TYPE_INTERNET";
	public static final String EXTRA_TYPE_RETAIL = "ru.melrano.syrovel.model.EXTRA_TYPE_RETAIL";
	public static final String EXTRA_SORTING_TYPE = "ru.melrano.syrovel.model.EXTRA_SORTING_TYPE";
	public static final String SETTINGS_TITLE = "filter_settings";

	/**
	 * Double-checked creation: the volatile field lets callers skip the lock once the instance
	 * exists. The first call needs the application instance, because the constructor reads
	 * preferences through it.
	 */
	public static PartnerFilter getInstance() {
		if (sInstance == null) {
			synchronized (EXTRA_ACCEPTS_POINTS) {
				if (sInstance == null) { // double check
					sInstance = new PartnerFilter();
				}
			}
		}
		return sInstance;
	}

	private static volatile PartnerFilter sInstance;

	private static final String LOCATION_PATTERN = "%s,%s";
	private boolean mAcceptPoints;

	private boolean mGivesPoints;

	private boolean mTypeInternet;

	private boolean mTypeRetail;

	private int mSorting;

	private PartnerFilter() {
		restoreFromSettings();
	}

	/**
	 * Adds filter entries to the caller's map. Point flags are sent only when true. purchase_type
	 * is sent only when exactly one purchase type is enabled; with both or neither enabled, no
	 * purchase_type entry is added.
	 */
	public void fillParams(Map<String, String> params, Location location,
			boolean is_map) {
		if (mAcceptPoints) {
			params.put("is_accepts_points", "True");
		}
		if (mGivesPoints) {
			params.put("is_gives_points", "True");
		}
		if (mTypeRetail && !mTypeInternet) {
			params.put("purchase_type", Integer.toString(TYPE_RETAIL));
		} else if (mTypeInternet && !mTypeRetail) {
			params.put("purchase_type", Integer.toString(TYPE_INTERNET));
		}
		
		// A stored sort code of 0 is replaced by 4 and saved, so without a user choice the switch
		// below sorts by distance.
		if (Settings.getPartnerFilter(SyrovelApp_.getInstance()
				.getApplicationContext()) == 0) {
			Settings.setPartnerFilter(SyrovelApp_.getInstance()
					.getApplicationContext(), 4);
		}
		
		String pf = "";
		int pos = Settings.getPartnerFilter(SyrovelApp_.getInstance()
				.getApplicationContext());

		// the map is always sorted by distance
		if (is_map)
			pos = 4;

		// Codes 1 to 4 give title, -rate, rate and distance; any other code leaves "o" as an empty
		// string. Location is added only for distance sorting with a known location, e.g. latitude
		// 55.75 and longitude 37.62 give "55.75,37.62".
		switch (pos) {
		case 1:
			pf = "title";
			break;
		case 2:
			pf = "-rate";
			break;
		case 3:
			pf = "rate";
			break;
		case 4:
			pf = "distance";
			if (location != null) {
				params.put("location", String.format(LOCATION_PATTERN,
						location.getLatitude(), location.getLongitude()));
			}

			break;
		}
		params.put("o", pf);
	}

	/**
	 * Uses the same codes as fillParams but with partner__rate names, and without the 0-to-4
	 * default, so an unset code yields an empty string.
	 */
	public String getSortingFilter() {
		String pf = "";
		int pos = Settings.getPartnerFilter(SyrovelApp_.getInstance()
				.getApplicationContext());
		switch (pos) {
		case 1:
			pf = "title";
			break;
		case 2:
			pf = "-partner__rate";
			break;
		case 3:
			pf = "partner__rate";
			break;
		case 4:
			pf = "distance";
			break;
		}
		return pf;
	}

	/**
	 * Same mapping as fillParams, but adds no location and applies neither the map override nor
	 * the 0-to-4 default.
	 */
	public String getSortingFilterList() {
		String pf = "";
		int pos = Settings.getPartnerFilter(SyrovelApp_.getInstance()
				.getApplicationContext());
		switch (pos) {
		case 1:
			pf = "title";
			break;
		case 2:
			pf = "-rate";
			break;
		case 3:
			pf = "rate";
			break;
		case 4:
			pf = "distance";
			break;
		}
		return pf;
	}

	/**
	 * Mirrors the purchase_type rule in fillParams: TYPE_RETAIL or TYPE_INTERNET when exactly one
	 * is enabled, otherwise TYPE_NONE.
	 */
	public int getPurchaseType() {
		int purchase_type = TYPE_NONE;
		if (mTypeRetail && !mTypeInternet) {
			purchase_type = TYPE_RETAIL;
		} else if (mTypeInternet && !mTypeRetail) {
			purchase_type = TYPE_INTERNET;
		}
		return purchase_type;
	}

	/**
	 * Every flag defaults to true and sorting to SORT_BY_DISTANCE when nothing is stored, under
	 * the same keys save writes.
	 */
	public void restoreFromSettings() {
		SharedPreferences preferences = SyrovelApp_.getInstance()
				.getApplicationContext()
				.getSharedPreferences(SETTINGS_TITLE, Context.MODE_PRIVATE);

		this.mAcceptPoints = preferences.getBoolean(EXTRA_ACCEPTS_POINTS, true);
		this.mGivesPoints = preferences.getBoolean(EXTRA_GIVES_POINTS, true);
		this.mTypeRetail = preferences.getBoolean(EXTRA_TYPE_RETAIL, true);
		this.mTypeInternet = preferences.getBoolean(EXTRA_TYPE_INTERNET, true);
		this.mSorting = preferences.getInt(EXTRA_SORTING_TYPE, SORT_BY_DISTANCE);
	}

	public boolean isAcceptPoints() {
		return mAcceptPoints;
	}

	public void setAcceptPoints(boolean acceptPoints) {
		this.mAcceptPoints = acceptPoints;
	}

	public boolean isGivesPoints() {
		return mGivesPoints;
	}

	public boolean isRetailType() {
		return mTypeRetail;
	}

	public boolean isInternetType() {
		return mTypeInternet;
	}

	public void setGivesPoints(boolean givesPoints) {
		this.mGivesPoints = givesPoints;
	}

	public int getSorting() {
		return mSorting;
	}

	public void setSorting(int sorting) {
		this.mSorting = sorting;
	}

	/**
	 * Compares mSorting with the SORT_BY_* constants, which are separate from the 1 to 4 codes
	 * held in Settings.
	 */
	public boolean isSortByDistance() {
		return mSorting == SORT_BY_DISTANCE;

	}

	/**
	 * Only extras present on the intent change state; absent ones keep their current value.
	 * Sorting is not read from the intent.
	 */
	public void setParamsFromIntent(Intent intent) {
		if (intent.hasExtra(EXTRA_ACCEPTS_POINTS)) {
			mAcceptPoints = intent.getBooleanExtra(EXTRA_ACCEPTS_POINTS, true);
		}
		if (intent.hasExtra(EXTRA_GIVES_POINTS)) {
			mGivesPoints = intent.getBooleanExtra(EXTRA_GIVES_POINTS, true);
		}
		if (intent.hasExtra(EXTRA_TYPE_INTERNET)) {
			mTypeInternet = intent.getBooleanExtra(EXTRA_TYPE_INTERNET, true);
		}
		if (intent.hasExtra(EXTRA_TYPE_RETAIL)) {
			mTypeRetail = intent.getBooleanExtra(EXTRA_TYPE_RETAIL, true);
		}
	}

	/**
	 * Changes made through setters or setParamsFromIntent persist only after this call; commit
	 * writes synchronously.
	 */
	public void save(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				SETTINGS_TITLE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putBoolean(EXTRA_ACCEPTS_POINTS, mAcceptPoints);
		editor.putBoolean(EXTRA_GIVES_POINTS, mGivesPoints);
		editor.putBoolean(EXTRA_TYPE_INTERNET, mTypeInternet);
		editor.putBoolean(EXTRA_TYPE_RETAIL, mTypeRetail);
		editor.putInt(EXTRA_SORTING_TYPE, mSorting);

		editor.commit();
	}
}
