/*
 * Works out which transfer properties a flight's segments have, and checks one filter against such
 * a set. getTransferProperties looks at each pair of consecutive segments, then adds the negated
 * forms of absent properties. As a result a set always holds either NIGHT_TRANSFER or
 * NO_NIGHT_TRANSFER, and either AIRPORT_CHANGE or NO_AIRPORT_CHANGE. A TransferFilter reads and
 * writes the checked flag of the DefaultFilter it wraps. Its passes method applies a require rule
 * for the count and day-in-city types and an exclude rule for the night and airport-change types.
 */
package app.flights.filters

import ru.cynetro.syrovel.domain.entities.Flight

class TransferFilter(
    val filter: DefaultFilter,
    val filterType: TransferFilterType
) {
    /**
     * Mirrors the wrapped filter's checked flag, so a change made directly on the DefaultFilter is
     * seen here too.
     */
    val isEnabled: Boolean
        get() = filter.checked

    fun setEnabled(value: Boolean) {
        filter.checked = value
    }

    /**
     * Under this rule a disabled filter never passes; passesFilters treats a group with no enabled
     * filter as passing.
     */
    fun requires(transferProperties: Set<TransferProperty>, transferProperty: TransferProperty) =
        isEnabled && transferProperties.contains(transferProperty)

    /**
     * Opposite polarity: a disabled filter always passes, and an enabled one rejects any set that
     * contains the property.
     */
    fun excludes(transferProperties: Set<TransferProperty>, transferProperty: TransferProperty) =
        !isEnabled || !transferProperties.contains(transferProperty)

    /**
     * For example, an enabled NO_NIGHT_TRANSFER filter fails for {ONE_TRANSFER, NIGHT_TRANSFER,
     * NO_AIRPORT_CHANGE}.
     */
    fun passes(transferProperties: Set<TransferProperty>) =
        when (filterType) {
            TransferFilterType.NO_TRANSFERS -> requires(transferProperties, TransferProperty.NO_TRANSFERS)
            TransferFilterType.ONE_TRANSFER -> requires(transferProperties, TransferProperty.ONE_TRANSFER)
            TransferFilterType.TWO_OR_MORE_TRANSFERS -> requires(transferProperties, TransferProperty.TWO_OR_MORE_TRANSFERS)
            TransferFilterType.NO_NIGHT_TRANSFER -> excludes(transferProperties, TransferProperty.NIGHT_TRANSFER)
            TransferFilterType.NO_AIRPORT_CHANGE -> excludes(transferProperties, TransferProperty.AIRPORT_CHANGE)
            TransferFilterType.DAY_IN_CITY -> requires(transferProperties, TransferProperty.DAY_IN_CITY)
        }

    companion object {

        fun getTransferProperties(segments: List<Flight.Price.Legs.Segment>): Set<TransferProperty> {
            val transferProperties = mutableSetOf<TransferProperty>()
            // One segment gives zero transfers. An empty list gives -1, so no count property is
            // added and the loop below is skipped.
            val transferCount = segments.size - 1
            if (transferCount == 0)
                transferProperties.add(TransferProperty.NO_TRANSFERS)
            else if (transferCount == 1)
                transferProperties.add(TransferProperty.ONE_TRANSFER)
            else if (transferCount >= 2)
                transferProperties.add(TransferProperty.TWO_OR_MORE_TRANSFERS)
            if (transferCount > 0) {
                // Each iteration is one connection: a segment's arrival compared with the next
                // segment's departure.
                for (iSegment in 0 until segments.size - 1) {
                    val arrivalTime: Int = segments[iSegment].arrivalDateTime.hour
                    var departureTime: Int = segments[iSegment + 1].departureDateTime.hour
                    // Keeps only the hour-of-day of the layover. Arrival 10:30 and departure 19:00
                    // give 08:30, so duration is 8; a 26-hour layover gives 2.
                    val duration: Int = subtractTimeOfDay(
                        segments[iSegment + 1].departureDateTime,
                        segments[iSegment].arrivalDateTime
                    ).hour
                    // A departure hour below the arrival hour means the connection crosses
                    // midnight (arrive 22, depart 1). Arriving before 06:00 also counts as a night
                    // transfer.
                    if (departureTime < arrivalTime || arrivalTime < 6) {
                        transferProperties.add(TransferProperty.NIGHT_TRANSFER)
                    }
                    // A day in the city needs arrival after hour 7 and departure before hour 23.
                    if (arrivalTime > 7 && departureTime < 23) {
                        if (arrivalTime < departureTime) {
                            // Same-day case uses the measured layover: arriving 10:30 and leaving
                            // 19:00 gives duration 8, which qualifies.
                            if (duration >= 8) {
                                transferProperties.add(TransferProperty.DAY_IN_CITY)
                            }
                        } else {
                            // Next-day case adds the hours from 7 to departure and from arrival to
                            // 23. Arriving at 20 and departing at 10 gives 3 + 3 = 6, which is too
                            // few. Arriving and departing at 9 gives 2 + 14 = 16, which qualifies.
                            if (departureTime - 7 + 23 - arrivalTime > 8) {
                                transferProperties.add(TransferProperty.DAY_IN_CITY)
                            }
                        }
                    }
                    // One mismatched pair is enough to mark the whole itinerary.
                    if (segments[iSegment].destination != segments[iSegment + 1].origin)
                        transferProperties.add(TransferProperty.AIRPORT_CHANGE)
                }
            }
            // Adds NO_NIGHT_TRANSFER and NO_AIRPORT_CHANGE when their positives were not found.
            // DAY_IN_CITY has no inverse, so listing it adds nothing.
            addProperties(
                transferProperties,
                TransferProperty.NIGHT_TRANSFER,
                TransferProperty.AIRPORT_CHANGE,
                TransferProperty.DAY_IN_CITY
            )
            return transferProperties
        }

        fun addProperties(
            transferProperties: MutableSet<TransferProperty>,
            vararg property: TransferProperty
        ) {
            for (transferProperty in property)
                addProperty(transferProperties, transferProperty)
        }

        // Adds the inverse of a property that is absent, if it has one
        fun addProperty(
            transferProperties: MutableSet<TransferProperty>,
            property: TransferProperty
        ) {
            if (!transferProperties.contains(property))
                // The set ignores duplicates, so adding an inverse that is already present changes
                // nothing.
                transferProperties.add(inverse(property) ?: return)
        }

        /**
         * Pairs each negatable property with its opposite; the count and day-in-city properties
         * map to null.
         */
        fun inverse(property: TransferProperty) =
            when (property) {
                TransferProperty.NIGHT_TRANSFER -> TransferProperty.NO_NIGHT_TRANSFER
                TransferProperty.NO_NIGHT_TRANSFER -> TransferProperty.NIGHT_TRANSFER
                TransferProperty.AIRPORT_CHANGE -> TransferProperty.NO_AIRPORT_CHANGE
                TransferProperty.NO_AIRPORT_CHANGE -> TransferProperty.AIRPORT_CHANGE
                TransferProperty.NO_TRANSFERS -> null
                TransferProperty.ONE_TRANSFER -> null
                TransferProperty.TWO_OR_MORE_TRANSFERS -> null
                TransferProperty.DAY_IN_CITY -> null
            }

        /**
         * NIGHT_TRANSFER and AIRPORT_CHANGE map to null because filters exist only for their
         * negated forms.
         */
        fun toFilterType(property: TransferProperty) =
            when (property) {
                TransferProperty.NO_TRANSFERS -> TransferFilterType.NO_TRANSFERS
                TransferProperty.ONE_TRANSFER -> TransferFilterType.ONE_TRANSFER
                TransferProperty.TWO_OR_MORE_TRANSFERS -> TransferFilterType.TWO_OR_MORE_TRANSFERS
                TransferProperty.NIGHT_TRANSFER -> null
                TransferProperty.NO_NIGHT_TRANSFER -> TransferFilterType.NO_NIGHT_TRANSFER
                TransferProperty.AIRPORT_CHANGE -> null
                TransferProperty.NO_AIRPORT_CHANGE -> TransferFilterType.NO_AIRPORT_CHANGE
                TransferProperty.DAY_IN_CITY -> TransferFilterType.DAY_IN_CITY
            }
    }
}
