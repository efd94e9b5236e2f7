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

/**
 * Модель категории.
 */
public class Category implements Parcelable, Serializable {

    /**
     * Версия для сериализации.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Тэг для логгирования.
     */
    private static final String TAG = Category.class.getSimpleName();
    
    /**
     * id - Числовой идентификатор категории.
     */
    private int mId;
    
    /**
     * title - Название категории.
     */
    private String mTitle;
    
    /**
     * new_partners_count - Количество новых партнеров в категории.
     */
    private int mNewPartnersCount;
    
    /**
     * Общее количество партнеров в одной категории
     */
    private int mTotalPartnersCount;
    
    /**
     * image - URL изображения категории.
     */
    private String mImageUrl;

    /**
     * Создатель CREATOR значений {@link Category} из Parcel-объектов.
     */
    public static final Parcelable.Creator<Category> CREATOR = 
            new Parcelable.Creator<Category>() {
        /**
         * Создание {@link Category} из parcel-версии.
         * @param in Parcel-версия.
         */
        public Category createFromParcel(Parcel in) {
            // Reads fields in the order writeToParcel writes them.
            return new Category(in);
        }
 
        /**
         * Создание {@link Category} массива.
         * @param size Размер массива.
         */
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    /**
     * Конструктор по умолчанию.
     */
    public Category() {
        // Do nothing
    }

    /**
     * Parcel-конструктор.
     * @param in Входной parcel.
     */
    public Category(final Parcel in) {
        // Order must match writeToParcel: id, title, new count, image, total count; image comes
        // before the total here.
        mId = in.readInt();
        mTitle = in.readString();
        mNewPartnersCount = in.readInt();
        mImageUrl = in.readString();
        mTotalPartnersCount = in.readInt();
    }
    
    
    /**
     * Возвращает уникальный идентификатор.
     * @return Идентификатор.
     */
    public int getId() {
        return mId;
    }

    /**
     * Установка идентификатора.
     * @param id Значение.
     */
    public void setId(int id) {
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

    public int getNewPartnersCount() {
        return mNewPartnersCount;
    }

    public void setNewPartnersCount(int newPartnersCount) {
        mNewPartnersCount = newPartnersCount;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
    
    public void setTotalPartnersCount(int totalPartnersCount) {
        mTotalPartnersCount = totalPartnersCount;
    }
    
    public int getTotalPartnersCount() {
        return mTotalPartnersCount;
    }
    
    /**
     * Consistent with equals: both depend only on the id.
     */
    @Override
    public int hashCode() {
        return mId + 31;
    }

    /**
     * Categories with the same id are equal even if title, counts or image differ.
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
        Category other = (Category) obj;
        if (mId != other.mId) {
            return false;
        }
        return true;
    }

    

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mTitle);
        dest.writeInt(mNewPartnersCount);
        dest.writeString(mImageUrl);
        dest.writeInt(mTotalPartnersCount);
    }

    /**
     * Создание объекта из jsonObject.
     * @param object Исходный объекта.
     * @return Объект {@link Category}.
     */
    public static Category valueOf(final JSONObject object) {
        // Never returns null; on a JSON error the error is logged and a partly filled object is
        // returned.
        Category result = new Category();
        try {
            // id and title are required: if either is missing, the exception skips the fields set
            // after it.
            result.setId(object.getInt("id"));
            result.setTitle(object.getString("title"));
            result.setNewPartnersCount(object.optInt("new_partners_count"));
            // Explicit null default keeps a missing image as null instead of "".
            result.setImageUrl(object.optString("image", null));
            // Missing total gives 0, which makes isEmpty() return true.
            result.setTotalPartnersCount(object.optInt("total_partners_count", 0));
        } catch (JSONException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        
        return result;
    }
    
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("id", mId);
            result.put("title", mTitle);
            // putOpt skips null values, so a null image URL leaves the "image" key out.
            result.putOpt("new_partners_count", mNewPartnersCount);
            result.putOpt("image", mImageUrl);
            result.put("total_partners_count", mTotalPartnersCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    

    /**
     * Создание списка объектов из JSONArray.
     * При ошибке разбора элемента разбор прекращается.
     * @param array Исходный массив.
     * @return Список {@link Category}
     */
    public static List<Category> valueOf(JSONArray array) {
        // Capacity is the full length, though the list can end up shorter.
        final int size = array.length();
        List<Category> result = new ArrayList<Category>(size);
        
        for (int index = 0; index < size; index++) {
            JSONObject object;
            try {
                // Only getJSONObject can throw here, since valueOf catches its own errors; a
                // non-object element ends parsing.
                object = array.getJSONObject(index);
                Category category = valueOf(object);
                result.add(category);

            } catch (JSONException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                // Stops at the first bad element and returns the categories parsed before it.
                break;
            }
        }

        return result;
    }

    /**
     * Возвращает является ли категория пустой
     * @return true - категория пуста, иначе нет.
     */
    public boolean isEmpty() {
        // Based on the total partner count, not the new partner count.
        return (mTotalPartnersCount == 0);
    }
    
    @Override
    public String toString() {
        // The total partner count is left out of this text.
        return "Category [mId=" + mId + ", mTitle=" + mTitle + ", mNewPartnersCount="
                + mNewPartnersCount + ", mImageUrl=" + mImageUrl + "]";
    }
    
}
