package ru.alneria.sdk.platform

/**
 * Implemented in Kotlin by DefaultDateFormatter and natively by PlatformDateFormatterImpl.
 */
public interface PlatformDateFormatter {
    /**
     * Возвращает дату в формате DD MMMM
     *
     * @param month Номер месяца, 12 - декабрь
     * @param day День начиная с 1
     * @return Дата в формате DD MMMM
     */
    public fun format(month: Int, day: Int, language: String): String
}
