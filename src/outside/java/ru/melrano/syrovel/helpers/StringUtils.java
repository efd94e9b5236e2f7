package ru.melrano.syrovel.helpers;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.melrano.syrovel.R;

/**
 * Класс для работы со строками
 */
public final class StringUtils {
    
    /**
     * Parsed with the default locale; a date string in any other shape makes formatActionPeriod
     * return null.
     */
    private static final String INPUT_DATE_PATTERN = "yyyy-MM-dd";
    /**
     * Full month name ("MMMM"), so the month word follows the device language.
     */
    private static final String OUTPUT_DATE_PATTERN = "dd MMMM yyyy";

    private StringUtils () {
        // Cannot be instantiated
    }
    
    
    /**
     * Форматировать срок проведения акции.<br>
     * Даты ожидаются в формате yyyy-MM-dd. Если дата по не задана,
     * используется шаблон только с датой с.
     * 
     * @param context Контекст
     * @param dateFrom Дата с
     * @param dateTo Дата по
     * @return Отформатированный срок или null, если дату не удалось разобрать.
     */
    public static String formatActionPeriod (Context context, String dateFrom, String dateTo) {
        // Returns null whenever dateFrom or dateTo cannot be parsed; callers must handle that
        // instead of an empty string.
        Date dateFromDate;

        String formattedDate = null;
        
        try {
            SimpleDateFormat format = null;
            
            // Входной формат
            format = new SimpleDateFormat(INPUT_DATE_PATTERN, Locale.getDefault());
            
            // A ParseException is logged here, and any other exception is swallowed by the outer
            // catch; either way formattedDate stays null.
            try {
                dateFromDate = format.parse(dateFrom);

                // TextUtils.isEmpty treats only null and "" as missing, unlike
                // StringUtils.isEmpty; the text "null" is parsed as a date and fails.
                if (TextUtils.isEmpty (dateTo) == false) {
                    // Если задана дата по
                    
                    Date dateToDate = format.parse(dateTo);
                    
                    String formattedFromDate = null;
                    String formattedToDate = null;
                    
                    formattedFromDate = DateFormat.format (OUTPUT_DATE_PATTERN, dateFromDate).toString();
                    formattedToDate = DateFormat.format (OUTPUT_DATE_PATTERN, dateToDate).toString();
                    
                    formattedDate = context.getString(R.string.period_pattern,
                            formattedFromDate, formattedToDate);                    
                }
                else {
                    // Если дата по не задана
                    
                    String formattedFromDate = DateFormat.format (OUTPUT_DATE_PATTERN, dateFromDate).toString();
                    // One-date pattern: only the start date is shown when no end date is given.
                    formattedDate = context.getString(R.string.period_pattern_one,
                            formattedFromDate);
                }
            }
            catch(ParseException e) {
                e.printStackTrace();
            }
        }
        catch (Exception e) {
            
        }
        
        return formattedDate;
    }
   
    /**
     * Проверка строки на пустоту.
     * @param string Строка.
     * @return true если строка имеет длину 0, 
     * является значением 'null' или равна null.<br>
     * Иначе - false.
     */
    public static boolean isEmpty(String string) {
        // The four-letter text "null" counts as empty too, along with null and "".
        if ((string == null) || (string.length() == 0) || "null".equals(string)) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Конвертация строки из потока.
     * @param is Входящий поток.
     * @return Строка.
     */
    public static String inputStreamToString(InputStream is) {
        // Decodes with the platform default charset and does not close the stream; the caller
        // keeps ownership of it.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
        StringBuilder total = new StringBuilder();
        String line;
        try {
            // readLine drops line terminators, so lines are joined with nothing between them:
            // "a\nb" becomes "ab".
            while ((line = bufferedReader.readLine()) != null) {
                total.append(line);
            }
        } catch (IOException e) {
            // On a read error the text read so far is returned, not null.
            e.printStackTrace();
        }
        return total.toString();
    }
}
