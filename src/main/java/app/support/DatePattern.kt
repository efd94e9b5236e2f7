/*
 * Holds date-format pattern strings, each reachable through an entry's pattern property. Several
 * entries share a string: DAY and DAY_OF_MONTH, TIME and ORDER_TIME, and FLIGHT_DATE and
 * ORDER_DATE_YEAR_ABBREV. A pattern string therefore does not map back to a single entry.
 */
package app.support

enum class DatePattern(val pattern: String) {
    DEFAULT("dd.MM.yyyy"),
    COUPON_END("dd.MM.yyyy HH:mm:ss"),
    /**
     * The quoted 'Z' is a literal letter, while FULL's ZZZZZ prints the real zone offset.
     */
    COUPON_END_ANOTHER("yyyy-MM-dd'T'HH:mm:ss'Z'"),
    DEFAULT_SHORT("dd.MM.yy"),
    DEFAULT_NO_YEAR("dd.MM"),
    FULL("yyyy-MM-dd'T'HH:mm:ssZZZZZ"),
    UTC("yyyy-MM-dd'T'HH:mm:ss"),
    TIME("HH:mm"),
    DAY_WITH_FULL_MONTH("d MMMM"),
    DAY_WITH_FULL_MONTH_AND_YEAR("d MMMM yyyy"),
    DAY("dd"),
    ORDER_DAY("EEEE"),
    ORDER_DATE("dd MMMM"),
    FLIGHT_TIME("HH:mm:ss"),
    FLIGHT_ORDER_DATE("d MMM"),
    ORDER_DATE_YEAR("dd MMMM yyyy"),
    DAY_OF_MONTH("dd"),
    DAY_OF_MONTH_SHORT("d"),
    MONTH_NUMBER("MM"),
    ORDER_TIME("HH:mm"),
    FLIGHT_DATE("yyyy-MM-dd"),
    ORDER_DATE_YEAR_ABBREV("yyyy-MM-dd");
}
