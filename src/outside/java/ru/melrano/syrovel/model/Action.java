package ru.melrano.syrovel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Модель акции.
 */
public class Action implements Parcelable, Serializable {

    /**
     * Версия для сериализации.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Тэг для логгирования.
     */
    private static final String TAG = Action.class.getSimpleName();
    
    /**
     * Тип акции: текст.
     */
    public static final int TYPE_TEXT = 0;
    
    /**
     * Тип акции: картинка и текст.
     */
    public static final int TYPE_IMAGE = 1;
    
    /**
     * Тип акции: неизвестный тип (ошибка).
     */
    public static final int TYPE_INVALID = -1;
    
    // id - идентификатор.
    private long mId;

    // title - Название.
    private String mTitle;
    
    // Краткое описание.
    private String mShortDescription;
    
    // Полное описание.
    private String mDescription;
    
    // Сырое описание
    private String mRawDescription;

    // image - Полный адрес (url) изображения.
    private String mImage;

    // start_date - Дата начала.
    private String mStartDate;

    // end_date - Дата окончания.
    private String mEndDate;
    /**
     * Rate, Favorite, is_liked and like travel through both the parcel and JSON, but not through
     * equals or hashCode.
     */
    private String Rate;
    private boolean Favorite;
    private boolean is_liked=false;
    private int like=0;
    /**
     * Set from JSON only when the key is present and not null; otherwise it stays false.
     */
    private boolean mWantAgree=false;
    private boolean mActionAgreement=false;
    

    public boolean isLiked() {
		return is_liked;
	}


	public void setLiked(boolean favorite) {
		this.is_liked = favorite;
	}
	
	public int getLike (){
		return like;
	}

	public void setLike (int type)
	{
		like = type;
	}
	 
    public boolean isFavorite() {
		return Favorite;
	}


	public void setFavorite(boolean favorite) {
		this.Favorite = favorite;
	}


	public String getRate() {
		return Rate;
	}


	public void setRate(String rate) {
		Rate = rate;
	}


	/**
     * Тип контента акции: текст/текст + картинка.
     */
    private int mType;
    
    /**
     * Партнер акции.
     */
    private Partner mPartner;
    
    /**
     * Создатель CREATOR значений {@link Action} из Parcel-объектов.
     */
    public static final Parcelable.Creator<Action> CREATOR = 
            new Parcelable.Creator<Action>() {
        /**
         * Создание {@link Action} из parcel-версии.
         * @param in Parcel-версия.
         */
        public Action createFromParcel(Parcel in) {
            // Read order in Action(Parcel) must mirror writeToParcel field by field, or every
            // later field is shifted.
            return new Action(in);
        }
 
        /**
         * Создание {@link Action} массива.
         * @param size Размер массива.
         */
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };
    
    /**
     * Конструктор по умолчанию.
     */
    public Action() {}
    
    /**
     * Создание из parcel-версии.
     * НЕОБХОДИМО ЧИТАТЬ В ТОМ ЖЕ ПОРЯДКЕ, что и {@link #writeToParcel(Parcel, int)}
     * @param input Parcel-версия.
     */
    public Action(Parcel input) {
        // Same order as writeToParcel: id, the seven strings, rate, type, partner, then five
        // ints.
        mId = input.readLong();
        mTitle = input.readString();
        mShortDescription = input.readString();
        mDescription = input.readString();
        mRawDescription = input.readString();
        mImage = input.readString();
        mStartDate = input.readString();
        mEndDate = input.readString();
        Rate = input.readString();
        mType = input.readInt();
        // The partner class loader is needed so the nested Parcelable can be rebuilt.
        mPartner = input.readParcelable(Partner.class.getClassLoader());
        // Booleans are stored as ints; only 1 reads back as true.
        Favorite = (input.readInt() == 1);   
        is_liked = (input.readInt() == 1);   
        like= input.readInt();
        mWantAgree = (input.readInt() == 1);
        mActionAgreement = (input.readInt() == 1);
    }
    
    
    /**
     * Возвращает значение флага want_agree.
     * @return флаг
     */
    public boolean getWantAgree() {
        return mWantAgree;
    }
    
    /**
     * Устанавливает значение флага want_agree.
     * @param id значение флага
     */
    public void setWantAgree(boolean id) {
        mWantAgree = id;
    }
    
    public boolean getActionAgreement() {
        return mActionAgreement;
    }

    
    public void setActionAgreement(boolean id) {
        mActionAgreement = id;
    }
    
    /**
     * Возвращает id акции.
     * @return id.
     */
    public long getId() {
        return mId;
    }

    /**
     * Установка id.
     * @param id id.
     */
    public void setId(long id) {
        mId = id;
    }
    
    /**
     * Возвращает значение Заголовка.
     * @return Заголовок.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Установка значения заголовка.
     * @param title Заголовок.
     */
    public void setTitle(String title) {
        mTitle = title;
    }
    
    /**
     * Возвращает значение описания.
     * @return Описание акции.
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * Установка значения описания.
     * @param description Описание. 
     */
    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * Возвращает адрес (url) изображения.
     * @return Полный адрес.
     */
    public String getImage() {
        return mImage;
    }

    /**
     * Установка адреса (url) изображения.
     * @param image Полный адрес (url) изображения.
     */
    public void setImage(String image) {
        mImage = image;
    }

    /**
     * Возвращает дату начала акции.
     * @return Дата начала.
     */
    public String getStartDate() {
        return mStartDate;
    }

    /**
     * Установка даты начала акции.
     * @param startDate Дата начала.
     */
    public void setStartDate(String startDate) {
        mStartDate = startDate;
    }
    
    /**
     * Возвращает дату окончания акции.
     * @return Дата окончания.
     */
    public String getEndDate() {
        return mEndDate;
    }

    /**
     * Установка даты окончания акции.
     * @param endDate Дата окончания.
     */
    public void setEndDate(String endDate) {
        mEndDate = endDate;
    }
    
    /**
     * Возвращает значение Типа контента.
     * @return Тип контента акции.
     */
    public int getType() {
        return mType;
    }

    /**
     * Установка Типа контента.
     * @param eventType Тип контента.
     */
    public void setType(int eventType) {
        mType = eventType;
    }

    /**
     * Установить Партнера.
     * @param partner Партнер акции.
     */
    public void setPartner(Partner partner) {
        mPartner = partner;
    }
    
    /**
     * Получить Партнера.
     * @return Партнер.
     */
    public Partner getPartner() {
        return mPartner;
    }
    
    /**
     * Получить адрес сайта Партнера.
     * @return {@link String} Адрес сайта или null, если Партнер не задан.
     */
    public String getPartnerSite() {
        // Null-safe: gives null instead of throwing when no partner is set.
        return mPartner == null ? null : mPartner.getWebSite();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Запись в Parcel-версию.
     * НЕОБХОДИМО ПИСАТЬ В ТОМ ЖЕ ПОРЯДКЕ, что и {@link #Action(Parcel)}
     * @param out Parcel-версия.
     * @param flags Флаги записи.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mId);
        out.writeString(mTitle);
        out.writeString(mShortDescription);
        out.writeString(mDescription);
        out.writeString(mRawDescription);
        out.writeString(mImage);
        out.writeString(mStartDate);
        out.writeString(mEndDate);
        out.writeString(Rate);
        out.writeInt(mType);
        // The partner is written with its own writeToParcel, so its format must match its own
        // reader.
        out.writeParcelable(mPartner, flags);
        // 1 for true, 0 for false, matching the == 1 test in the parcel constructor.
        out.writeInt(Favorite?1:0);
        out.writeInt(is_liked?1:0);
        out.writeInt(like);
        out.writeInt(mWantAgree?1:0);
        out.writeInt(mActionAgreement?1:0);
    }


    public void setShortDescription(String shortDescription) {
        mShortDescription = shortDescription;
    }


    public String getShortDescription() {
        return mShortDescription;
    }

    public void setRawDescription(String rawDescription) {
        mRawDescription = rawDescription;
    }


    public String getRawDescription() {
        return mRawDescription;
    }
    
    /**
     * Uses the same six fields as equals (description, dates, id, image, title), so equal actions
     * hash equally.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mDescription == null) ? 0 : mDescription.hashCode());
        result = prime * result + ((mEndDate == null) ? 0 : mEndDate.hashCode());
        // Folds the 64-bit id into an int: id 4294967297 gives high word 1 XOR low word 1 = 0.
        result = prime * result + (int) (mId ^ (mId >>> 32));
        result = prime * result + ((mImage == null) ? 0 : mImage.hashCode());
        result = prime * result + ((mStartDate == null) ? 0 : mStartDate.hashCode());
        result = prime * result + ((mTitle == null) ? 0 : mTitle.hashCode());
        return result;
    }


    /**
     * Equality ignores short and raw description, rate, type, partner and the flags; two actions
     * differing only there are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Action other = (Action) obj;
        if (mDescription == null) {
            if (other.mDescription != null) {
                return false;
            }
        } else if (!mDescription.equals(other.mDescription)) {
            return false;
        }
        if (mEndDate == null) {
            if (other.mEndDate != null) {
                return false;
            }
        } else if (!mEndDate.equals(other.mEndDate)) {
            return false;
        }
        if (mId != other.mId) {
            return false;
        }
        if (mImage == null) {
            if (other.mImage != null) {
                return false;
            }
        } else if (!mImage.equals(other.mImage)) {
            return false;
        }
        if (mStartDate == null) {
            if (other.mStartDate != null) {
                return false;
            }
        } else if (!mStartDate.equals(other.mStartDate)) {
            return false;
        }
        if (mTitle == null) {
            if (other.mTitle != null) {
                return false;
            }
        } else if (!mTitle.equals(other.mTitle)) {
            return false;
        }
        return true;
    }

    /**
     * Never returns null: a parse error is logged and a partly filled Action is returned.
     */
    public static Action valueOf(JSONObject object) {
        Action result = new Action();
        try {
            // optString gives "" for a missing key, so absent text fields become empty strings,
            // not null.
            result.setShortDescription(object.optString("short_description"));
            result.setDescription(object.optString("description"));
            if (!object.isNull("want_agree"))
                result.setWantAgree(object.optBoolean("want_agree"));
            if (!object.isNull("action_agreement"))
                result.setActionAgreement(object.optBoolean("action_agreement"));
            result.setStartDate(object.optString("start_date"));
            result.setEndDate(object.optString("end_date"));
            // The only required key: if id is missing or not a number, the exception skips every
            // field set after this line.
            result.setId(object.getLong("id"));
            result.setImage(object.optString("image"));
            result.setTitle(object.optString("title"));
            result.setRate(object.optString("rate"));
            // A missing or unknown view_type maps to TYPE_INVALID (-1).
            result.setType(typeToCode(object.optString("view_type")));
            result.setFavorite(object.optBoolean("is_favorite"));
            result.setLiked(object.optBoolean("is_liked"));
            result.setLike(object.optInt("like"));
            // Partner.valueOf receives null when the "partner" key is absent or not an object.
            Partner partner = Partner.valueOf(object.optJSONObject("partner"));
            result.setPartner(partner);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return result;
    }
    
    /**
     * JSONObject.put with a null value removes the key, so null fields and a missing partner are
     * left out.
     */
    public JSONObject toJson(){
        JSONObject result = new JSONObject();
        try {
            result.put("short_description", mShortDescription);
            result.put("description", mDescription);
            result.put("start_date", mStartDate);
            result.put("end_date", mEndDate);
            result.put("id", mId);
            result.put("image", mImage);
            result.put("title", mTitle);
            result.put("rate", Rate);
            // Type codes other than TYPE_TEXT and TYPE_IMAGE are written as "invalid", which
            // typeToCode reads back as -1.
            result.put("view_type", typeToString(mType));
            result.put("partner", mPartner == null ? null : mPartner.toJson());
            result.put("is_favorite", Favorite);
            result.put("is_liked", is_liked);
            result.put("like", like);
            
        } catch (JSONException e) {
	    e.printStackTrace();
	}
        return result;
    }
    
    /**
     * Produces one Action per object in the same order; a malformed object still yields an entry.
     */
    public static List<Action> valueOf(List<JSONObject> array) {
        List<Action> result = new ArrayList<Action>(array.size());
        for(JSONObject object: array){
            Action action = valueOf(object);
            result.add(action);
        }
        return result;
    }

    /**
     * Возвращает код типа акции по его строковому значению.
     * @param type Строковое значение типа.
     * @return Код типа.
     */
    public static int typeToCode(final String type) {
        // -1 equals TYPE_INVALID; this is the result for null, "" and any unknown name.
        int result = -1;
        if ("text".equals(type)) {
            result = TYPE_TEXT;
        } else if ("image".equals(type)) {
            result = TYPE_IMAGE;
        } 
        return result;
    }
    
 /**
  * Возвращает строковое значение типа акции по коду.
  * @param type Код типа.
  * @return Строковое значение типа.
  */
 public static String typeToString(final int type) {
     // Inverse of typeToCode for the two known codes; every other code gives "invalid".
     String result = "invalid";
     if (type == TYPE_TEXT) {
         result = "text";
     } else if (type == TYPE_IMAGE) {
         result = "image";
     } 
     return result;
 }


 @Override
 public String toString() {
     return toJson().toString();
 }

}
