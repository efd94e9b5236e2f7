/*
 * Models one partner location with its parent Partner and City, converting from JSON and to and
 * from a Parcel. valueOf parses the nested partner and city through those classes' own valueOf
 * methods. Equality and hashing use the id alone, so two locations with the same id are equal
 * whatever their other fields hold.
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

public class PartnerLocation implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;
    private static final String TAG = PartnerLocation.class.getSimpleName();

    public static final Creator<PartnerLocation> CREATOR = new Creator<PartnerLocation>() {

        @Override
        public PartnerLocation createFromParcel(Parcel in) {
            return new PartnerLocation(in);
        }

        @Override
        public PartnerLocation[] newArray(int size) {
            return new PartnerLocation[size];
        }
    };

    private long mId;
    private String mTitle;
    private int mDistance;
    private String mAddress;
    private String mLocation;
    private boolean mIsFuzzyLocation;
    private Partner mPartner;
    private City mCity;

    /**
     * Reads in the order writeToParcel writes; the nested partner and city are rebuilt through
     * their own parcel code using their class loaders.
     */
    protected PartnerLocation(Parcel in) {
        mId = in.readLong();
        mTitle = in.readString();
        mDistance = in.readInt();
        mAddress = in.readString();
        mLocation = in.readString();
        mIsFuzzyLocation = in.readByte() != 0;
        mPartner = in.readParcelable(Partner.class.getClassLoader());
        mCity = in.readParcelable(City.class.getClassLoader());
    }

    public PartnerLocation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor; the partner and city go last as nested
     * parcelables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mTitle);
        dest.writeInt(mDistance);
        dest.writeString(mAddress);
        dest.writeString(mLocation);
        dest.writeInt(mIsFuzzyLocation ? 1 : 0);
        dest.writeParcelable(mPartner, flags);
        dest.writeParcelable(mCity, flags);

    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getDistance() {
        return mDistance;
    }

    public void setDistance(int distance) {
        mDistance = distance;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public boolean isFuzzyLocation() {
        return mIsFuzzyLocation;
    }

    public void setFuzzyLocation(boolean isFuzzyLocation) {
        mIsFuzzyLocation = isFuzzyLocation;
    }

    public Partner getPartner() {
        return mPartner;
    }

    public void setPartner(Partner partner) {
        mPartner = partner;
    }

    public City getCity() {
        return mCity;
    }

    public void setCity(City city) {
        mCity = city;
    }

    /**
     * getImage, getRate and isNew read through to the partner and return null, 0 or false when no
     * partner is set.
     */
    public String getImage() {
        return mPartner == null ? null : mPartner.getImage();
    }

    public float getRate() {
        return mPartner == null ? 0f : mPartner.getRate();
    }

    public boolean isNew() {
        return mPartner == null ? false : mPartner.isNew();
    }

    /**
     * object must be non-null. "id" and "partner" are required: a missing id leaves every field at
     * its default, and a missing or non-object partner leaves mPartner null after the other fields
     * and the city are set. Other missing keys give an empty string, 0 or false.
     */
    public static PartnerLocation valueOf(JSONObject object) {
        PartnerLocation location = new PartnerLocation();
        try {
            location.setId(object.getLong("id"));
            location.setTitle(object.optString("title"));
            location.setAddress(object.optString("address"));
            location.setDistance(object.optInt("distance"));
            location.setFuzzyLocation(object.optBoolean("is_fuzzy_location"));
            location.setLocation(object.optString("location"));
            // A missing or non-object city passes null to City.valueOf.
            City city = City.valueOf(object.optJSONObject("city"));
            location.setCity(city);
            Partner partner = Partner.valueOf(object.getJSONObject("partner"));
            location.setPartner(partner);
        } catch (JSONException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return location;
    }

    /**
     * The list is sized for the whole array up front. A non-object element stops parsing there,
     * and the locations read so far are returned.
     */
    public static List<PartnerLocation> valueOf(JSONArray array) {
        int length = array.length();
        List<PartnerLocation> locations = new ArrayList<PartnerLocation>(length);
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

    /**
     * Hashes only mId, folding its high and low 32 bits together, to match equals; e.g. id 5 gives
     * 31 * 1 + 5 = 36.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (mId ^ (mId >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Requires the exact same class, so a subclass instance never equals a PartnerLocation.
        if (getClass() != obj.getClass()) return false;
        PartnerLocation other = (PartnerLocation) obj;
        if (mId != other.mId) return false;
        return true;
    }

    @Override
    public String toString() {
        return "PartnerLocation [mId=" + mId + ", mTitle=" + mTitle + ", mDistance=" + mDistance + ", mAddress="
                + mAddress + ", mLocation=" + mLocation + ", mIsFuzzyLocation=" + mIsFuzzyLocation + ", mPartner="
                + mPartner + ", mCity=" + mCity + "]";
    }

}
