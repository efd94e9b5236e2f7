/*
 * Lists the kinds of filter a TransferFilter can apply to transfer properties.
 */
package app.flights.filters

enum class TransferFilterType {
    NO_TRANSFERS,
    ONE_TRANSFER,
    TWO_OR_MORE_TRANSFERS,
    NO_NIGHT_TRANSFER,
    NO_AIRPORT_CHANGE,
    DAY_IN_CITY
}
