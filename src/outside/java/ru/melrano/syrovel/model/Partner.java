/*
 * Models a partner and moves it between JSON, an Android Parcel and Java serialization. valueOf
 * builds instances from a JSON object or array, and toJson writes the same keys back. The Parcel
 * constructor and writeToParcel must read and write the fields in the same order, since a Parcel
 * carries no field names. Categories are converted through Category's own JSON and parcel support.
 */
package ru.melrano.syrovel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Partner implements Parcelable, Serializable {
	private static final long serialVersionUID = 1L;
	private static final String TAG = Partner.class.getSimpleName();

	/**
	 * Lets Android rebuild Partner objects from a Parcel through the Parcel constructor.
	 */
	public static final Creator<Partner> CREATOR = new Creator<Partner>() {

		@Override
		public Partner createFromParcel(Parcel in) {
			return new Partner(in);
		}

		@Override
		public Partner[] newArray(int size) {
			return new Partner[size];
		}
	};

	private boolean mIsAcceptPoints;

	private long mId;

	private boolean mIsNew;

	private List<Category> mCategories;

	private String mTitle;

	/**
	 * Stays 0 when the JSON has no rate or a null rate, because valueOf then never calls setRate.
	 */
	private float mRate;

	private boolean mIsGivesPoints;

	private int mLocationsCount;

	private String mDescription;

	private String mImage;

	private int mPurchaseType;

	private String mWebSite;

	private boolean Favorite;

	private boolean is_liked = false;
	private int like = 0;

	public Partner() {

	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; booleans arrive as ints, where
	 * 1 means true and any other value false. Reordering one side without the other shifts every
	 * later field.
	 */
	public Partner(Parcel in) {
		mIsAcceptPoints = in.readInt() == 1 ? true : false;
		mId = in.readLong();
		mIsNew = in.readInt() == 1 ? true : false;
		// The list is created first because readList appends into the list it is given rather than
		// returning a new one.
		mCategories = new ArrayList<Category>();
		in.readList(mCategories, Category.class.getClassLoader());
		mTitle = in.readString();
		mRate = in.readFloat();
		mIsGivesPoints = in.readInt() == 1 ? true : false;
		mLocationsCount = in.readInt();
		mDescription = in.readString();
		mImage = in.readString();
		mPurchaseType = in.readInt();
		mWebSite = in.readString();
		Favorite = in.readInt() == 1 ? true : false;
		is_liked = in.readInt() == 1 ? true : false;
		like = in.readInt();
	}

	public boolean isLiked() {
		return is_liked;
	}

	public void setLiked(boolean favorite) {
		is_liked = favorite;
	}

	public int getLike() {
		return like;
	}

	public void setLike(int type) {
		like = type;
	}

	public boolean isFavorite() {
		return Favorite;
	}

	public void setFavorite(boolean favorite) {
		Favorite = favorite;
	}

	public boolean isAcceptPoints() {
		return mIsAcceptPoints;
	}

	public void setAcceptPoints(boolean isAcceptPoints) {
		mIsAcceptPoints = isAcceptPoints;
	}

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		mId = id;
	}

	public boolean isNew() {
		return mIsNew;
	}

	public void setNew(boolean isNew) {
		mIsNew = isNew;
	}

	public List<Category> getCategories() {
		return mCategories;
	}

	public void setCategories(List<Category> categories) {
		mCategories = categories;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public float getRate() {
		return mRate;
	}

	public void setRate(float rate) {
		mRate = rate;
	}

	public boolean isGivesPoints() {
		return mIsGivesPoints;
	}

	public void setGivesPoints(boolean isGivesPoints) {
		mIsGivesPoints = isGivesPoints;
	}

	public int getLocationsCount() {
		return mLocationsCount;
	}

	public void setLocationsCount(int locationsCount) {
		mLocationsCount = locationsCount;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public String getImage() {
		return mImage;
	}

	public void setImage(String image) {
		mImage = image;
	}

	public int getPurchaseType() {
		return mPurchaseType;
	}

	public void setPurchaseType(int purchaseType) {
		mPurchaseType = purchaseType;
	}

	public String getWebSite() {
		return mWebSite;
	}

	public void setWebSite(String webSite) {
		mWebSite = webSite;
	}

	/**
	 * Returns a Partner even for null input, with every field at its default. Keys are read in a
	 * fixed order inside one try block: a missing "id" throws before anything else is set, and a
	 * non-numeric "rate" throws there, leaving title, web site, favorite, liked and like at their
	 * defaults. Missing optional keys give false, 0 or an empty string.
	 */
	public static Partner valueOf(JSONObject object) {
		Partner partner = new Partner();
		if (object != null) {
			try {
				partner.setId(object.getLong("id"));
				partner.setAcceptPoints(object.optBoolean("is_accepts_points"));
				List<Category> category = Category.valueOf(object
						.optJSONArray("category"));
				partner.setCategories(category);

				partner.setDescription(object.optString("description"));
				partner.setGivesPoints(object.optBoolean("is_gives_points"));
				partner.setImage(object.optString("image"));

				partner.setLocationsCount(object.optInt("locations_count", 0));
				partner.setNew(object.optBoolean("is_new"));
				partner.setPurchaseType(object.optInt("purchase_type", 0));
				// Skipping a JSON null keeps the default rate of 0 instead of letting getDouble
				// throw and end the parse.
				if (!object.isNull("rate")) {
					partner.setRate((float) object.getDouble("rate"));
				}
				partner.setTitle(object.optString("title"));
				partner.setWebSite(object.optString("web_site"));

				partner.setFavorite(object.optBoolean("is_favorite"));
				partner.setLiked(object.optBoolean("is_liked"));
				partner.setLike(object.optInt("like"));
			} catch (Exception e) {
				Log.e(Partner.TAG, Log.getStackTraceString(e));
			}
		}
		return partner;
	}

	/**
	 * Uses the same keys valueOf reads; a null category list is written as an empty array.
	 */
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try {
			JSONArray categoriesJson = new JSONArray();
			if (mCategories != null) {
				for (Category cat : mCategories) {
					categoriesJson.put(cat.toJson());
				}
			}
			obj.put("category", categoriesJson);
			obj.put("id", mId);
			obj.put("is_accepts_points", mIsAcceptPoints);
			obj.put("description", mDescription);
			obj.put("is_gives_points", mIsGivesPoints);
			obj.put("image", mImage);

			obj.put("locations_count", mLocationsCount);
			obj.put("is_new", mIsNew);
			obj.put("purchase_type", mPurchaseType);
			// mRate is a primitive, so putOpt always gets a non-null value and stores it; a rate
			// of 0 is written as 0, not left out.
			obj.putOpt("rate", (double) mRate);
			obj.put("title", mTitle);
			obj.put("web_site", mWebSite);

			obj.put("is_favorite", Favorite);
			obj.put("is_liked", is_liked);
			obj.put("like", like);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * The array must be non-null. Elements are parsed in order; if one is not a JSON object,
	 * getJSONObject throws, the loop stops there and the partners read so far are returned.
	 */
	public static List<Partner> valueOf(JSONArray array) {
		int length = array.length();
		List<Partner> locations = new ArrayList<Partner>(length);
		try {
			for (int i = 0; i < length; i++) {
				JSONObject object = array.getJSONObject(i);
				locations.add(valueOf(object));
			}
		} catch (JSONException e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
		return locations;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This field order is the contract the Parcel constructor reads back; booleans are written as
	 * 1 or 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mIsAcceptPoints ? 1 : 0);
		dest.writeLong(mId);
		dest.writeInt(mIsNew ? 1 : 0);
		dest.writeList(mCategories);
		dest.writeString(mTitle);
		dest.writeFloat(mRate);
		dest.writeInt(mIsGivesPoints ? 1 : 0);
		dest.writeInt(mLocationsCount);
		dest.writeString(mDescription);
		dest.writeString(mImage);
		dest.writeInt(mPurchaseType);
		dest.writeString(mWebSite);
		dest.writeInt(Favorite ? 1 : 0);
		dest.writeInt(is_liked ? 1 : 0);
		dest.writeInt(like);
	}

	@Override
	public String toString() {
		return "Partner [mIsAcceptPoints=" + mIsAcceptPoints + ", mId=" + mId
				+ ", mIsNew=" + mIsNew + ", mCategories=" + mCategories
				+ ", mTitle=" + mTitle + ", mRate=" + mRate
				+ ", mIsGivesPoints=" + mIsGivesPoints + ", mLocationsCount="
				+ mLocationsCount + ", mDescription=" + mDescription
				+ ", mImage=" + mImage + ", mPurchaseType=" + mPurchaseType
				+ ", mWebSite=" + mWebSite + "]";
	}

}
