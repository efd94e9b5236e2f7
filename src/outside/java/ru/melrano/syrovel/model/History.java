package ru.melrano.syrovel.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * История операций.
 */
public class History implements Parcelable, Serializable {
    
    /**
     * Тэг для логгирования.
     */
    private static final String TAG = History.class.getSimpleName();
    
    /**
     * Версия для сериализации.
     */
    private static final long serialVersionUID = -5369238878697308434L;
    
    /**
     * Идентификатор операции.
     */
    private long mId;
    
    /**
     * Время операции вида "yyyyMMddHHmmss"
     */
    private String mDate;
    
    /**
     * Название операции.
     */
    private String mTitle;


    /**
     * Сумма потраченных руб. (если есть).
     */
    private double mCash;
    
    /**
     * Количество начислений/списаний бонусов(если есть).
     */
    private double mBonus;
    
    /**
     * Создатель CREATOR значений {@link History} из Parcel-объектов.
     */
    public static final Parcelable.Creator<History> CREATOR = 
            new Parcelable.Creator<History>() {
        /**
         * Создание {@link History} из parcel-версии.
         * @param source Parcel-версия.
         */
        public History createFromParcel(Parcel source) {
            return new History(source);
        }
 
        /**
         * Создание {@link History} массива.
         * @param size Размер массива.
         */
        public History[] newArray(int size) {
            return new History[size];
        }
    };
    
    @Override
    public String toString() {
        return "History [mId=" + mId + ", mDate=" + mDate + ", mTitle=" + mTitle
                + ", mBalance=" + mCash + ", mAmount=" + mBonus + "]";
    }

    /**
     * Конструктор по умолчанию.
     */
    public History() {
        //Do nothing
    }
    
    
    /**
     * Создание из parcel-версии.
     * НЕОБХОДИМО ЧИТАТЬ В ТОМ ЖЕ ПОРЯДКЕ, что и {@link #writeToParcel(Parcel, int)}
     * @param source Parcel-версия.
     */
    private History(Parcel source) {
        // Order must match writeToParcel: id, date, title, cash, bonus.
        mId = source.readLong();
        mDate = source.readString();
        mTitle = source.readString();
        mCash = source.readDouble();
        mBonus = source.readDouble();
    }

    
    /**
     * Получение идентификатора операции.
     * @return Значение идентификатора операции.
     */
    public long getId() {
        return mId;
    }
    
    /**
     * Установка идентификатора операции.
     * @param id Значение идентификатора операции.
     */
    public void setId(long id) {
        mId = id;
    }
    
    /**
     * Получение значения времени операции.
     * @return Значение времени операции.
     */
    public String getDate() {
        return mDate;
    }
    
    /**
     * Установка времени операции. Ожидаемый формат даты "yyyyMMddHHmmss"
     * @param date Значение времени операции.
     */
    public void setDate(String date) {
        mDate = date;
    }
    
    /**
     * Получить дату в человеческом виде.
     * @return Дата в следующем формате - dd.MM.yyyy
     */
    @SuppressLint("SimpleDateFormat") 
    public String getFormattedDate() {
        // Empty string, not null, is returned when mDate cannot be parsed.
        String result = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmSS", Locale.getDefault());
        try {
            Date date = dateFormat.parse(mDate);
            // The same formatter is reused for output, so parsing and formatting share one time
            // zone.
            dateFormat.applyPattern("dd.MM.yyyy");
            result = dateFormat.format(date);
        } catch (ParseException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return result;
    }
    
    /**
     * Получить время в человеческом виде.
     * @return Время в следующем формате - HH:mm
     */
    @SuppressLint("SimpleDateFormat") 
    public String getFormattedTime() {
        // Empty string is returned when mDate cannot be parsed.
        String result = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmSS", Locale.getDefault());
        try {
            Date date = dateFormat.parse(mDate);
            // 24-hour clock, hours and minutes only.
            dateFormat.applyPattern("HH:mm");
            result = dateFormat.format(date);
        } catch (ParseException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return result;
    }
    
    /**
     * Получение значения названия операции.
     * @return Значение названия операции.
     */
    public String getTitle() {
        return mTitle;
    }
    
    /**
     * Установка названия операции.
     * @param title Значение названия операции.
     */
    public void setTitle(String title) {
        mTitle = title;
    }
    
    
    /**
     * Получение значения суммы операции.
     * @return Значение суммы операции.
     */
    public double getCach() {
        // Returns the amount set through setCash.
        return mCash;
    }
    
    /**
     * Установка значения суммы операции.
     * @param cash Значение суммы операции.
     */
    public void setCash(double cash) {
        mCash = cash;
    }
    
    /**
     * Получение значения количества бонусов.
     * @return Количество бонусов.
     */
    public double getBonus() {
        return mBonus;
    }
    
    /**
     * Установка количества бонусов.
     * @param amount Количество бонусов.
     */
    public void setBonus(double amount) {
        mBonus = amount;
    }
    
    /**
     * Является ли количество бонусов положительным.
     * @return true положительное, иначе false.
     */
    public boolean isPositive() {
        // Zero counts as not positive; a negative value is a write-off of bonuses.
        return mBonus > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Consistent with equals: both depend only on the id, folded from 64 bits into an int.
     */
    @Override
    public int hashCode() {
        return (int) (mId ^ (mId >>> 32)) + 31;
    }

    /**
     * Operations with the same id are equal regardless of date, title or amounts.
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
        History other = (History) obj;
        if (mId != other.mId) {
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mDate);
        dest.writeString(mTitle);
        // Amounts are doubles, so fractional values survive the parcel.
        dest.writeDouble(mCash);
        dest.writeDouble(mBonus);
    }

}
