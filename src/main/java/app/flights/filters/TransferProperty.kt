/*
 * Lists the facts getTransferProperties can record about connections, including the negated pairs
 * that inverse swaps.
 */
package app.flights.filters

enum class TransferProperty {
    NO_TRANSFERS,
    ONE_TRANSFER,
    TWO_OR_MORE_TRANSFERS,
    NIGHT_TRANSFER,
    AIRPORT_CHANGE,
    DAY_IN_CITY,
    NO_NIGHT_TRANSFER,
    NO_AIRPORT_CHANGE
}
