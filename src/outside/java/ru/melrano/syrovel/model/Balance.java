package ru.melrano.syrovel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Состояние баланса.
 */
public class Balance implements Parcelable, Serializable {
    
    /**
     * Версия для сериализации.
     */
    private static final long serialVersionUID = -8415815160693006592L;
    
    /**
     * Значение баланса.
     */
    private String mBalance;
    
    /**
     * Время обновления баланса в мс.
     */
    private long mUpdateDate;
    
    /**
     * История операций.
     */
    private List<History> mHistory;
    
    /**
     * Создатель CREATOR значений {@link Balance} из Parcel-объектов.
     */
    public static final Parcelable.Creator<Balance> CREATOR = 
            new Parcelable.Creator<Balance>() {
        /**
         * Создание {@link Balance} из parcel-версии.
         * @param source Parcel-версия.
         */
        public Balance createFromParcel(Parcel source) {
            return new Balance(source);
        }
 
        /**
         * Создание {@link Balance} массива.
         * @param size Размер массива.
         */
        public Balance[] newArray(int size) {
            return new Balance[size];
        }
    };
    
    @Override
    public String toString() {
        return "Balance [mBalance=" + mBalance + ", mUpdateDate=" + mUpdateDate + ", mHistory="
                + mHistory + "]";
    }
    /**
     * Конструктор по умолчанию.
     */
    public Balance() {
        // A fresh Balance is stamped with the current time in milliseconds.
        mUpdateDate = System.currentTimeMillis();
    }
    
    /**
     * Создание из parcel-версии.
     * НЕОБХОДИМО ЧИТАТЬ В ТОМ ЖЕ ПОРЯДКЕ, что и {@link #writeToParcel(Parcel, int)}
     * @param source Parcel-версия.
     */
    private Balance(Parcel source) {
        // Order must match writeToParcel: balance, update time, then the typed history list.
        mBalance = source.readString();
        mUpdateDate = source.readLong();
        // After unparceling the history is never null, at worst an empty list.
        mHistory = new ArrayList<History>();
        source.readTypedList(mHistory, History.CREATOR);
    }
    
    
    /**
     * Получение значения баланса.
     * @return Значение баланса.
     */
    public String getBalance() {
        return mBalance;
    }
    
    /**
     * Установка значения баланса.
     * @param balance Значение баланса.
     */
    public void setBalance(String balance) {
        mBalance = balance;
    }
    
    /**
     * Получение значения времени обновления баланса.
     * @return Значение времени обновления баланса.
     */
    public long getUpdateDate() {
        return mUpdateDate;
    }
    
    /**
     * Установка времени обновления баланса.
     * @param updateDate Значение времени обновления баланса.
     */
    public void setUpdateDate(long updateDate) {
        mUpdateDate = updateDate;
    }
    
    /**
     * Получение значения истории операций.
     * @return Значение истории операций.
     */
    public List<History> getHistory() {
        return mHistory;
    }
    
    /**
     * Установка истории операций.
     * @param histories Значение истории операций.
     */
    public void setHistory(List<History> histories) {
        mHistory = histories;
    }
    
    /**
     * Получить дату последнего обновления
     * @return Дата последнего обновления
     */
    public String getFormattedDate() {
        // mUpdateDate is epoch milliseconds, shown in the device default time zone.
        Date date = new Date(mUpdateDate);
        // A new formatter per call, since SimpleDateFormat holds mutable state and must not be
        // shared across threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "dd.MM.yyyy HH:mm:ss", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Создание правдоподобной тестовой версии.
     * @return {@link Balance} в тестовом состоянии.
     */
    public static Balance newInstance() {
        // Sample data only; the balance is preformatted text, not a number.
        Balance result = new Balance();
        result.setBalance("1 725.50");
        result.setUpdateDate(System.currentTimeMillis());
        List<History> historyList = new ArrayList<History>();
        
        // All sample entries share id 0, so History.equals treats them all as equal.
        historyList.add(createHistory(0, "12.03.2014 10:30", "Burger King", 456, 56));
        historyList.add(createHistory(0, "12.03.2014 09:30", "Detskiy Mir Mega Belaya Dacha", 1950, 98));
        historyList.add(createHistory(0, "11.03.2014 23:59", "Lukoil Asz 525", 500, -500));
        historyList.add(createHistory(0, "10.03.2014 16:03", "Wendys Mega", 208, -208));
        historyList.add(createHistory(0, "12.03.2014 12:36", "The Tiffany", 120000, 20000));
        historyList.add(createHistory(0, "12.03.2014 11:24", "Rames For America Mega Khimki", 230, -230));
        historyList.add(createHistory(0, "12.03.2014 11:02", "Auchan Kommunarka", 7892, 391));
        
        result.setHistory(historyList);
        return result;
    }
    
    /**
     * The balance argument is stored as the cash amount; a negative bonus means bonuses were
     * spent.
     */
    public static History createHistory (long id, String date, String title, long balance, long bonus) {
        History history = new History ();
        history.setId(id);
        history.setDate(date);
        history.setCash(balance);
        history.setTitle(title);
        history.setBonus(bonus);
        return history;
    }
    
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mBalance);
        dest.writeLong(mUpdateDate);
        // The list is written with each History's own writeToParcel, read back through
        // History.CREATOR.
        dest.writeTypedList(mHistory);
    }
    
}
