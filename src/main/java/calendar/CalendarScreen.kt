/*
 * Declares three constants naming calendar screens: two flight screens and an insurance end date.
 */
package calendar

enum class CalendarScreen {
    FLIGHT_SEARCH, FLIGHT_BOTTOM_SHEET, INSURANCE_END_DATE
}
