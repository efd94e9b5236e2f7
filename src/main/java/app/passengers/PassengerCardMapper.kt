/*
 * Turns a booked passenger into the name and document lines shown on a passenger card, filling in
 * formatted string resources.
 */
package app.passengers

import android.content.res.Resources
import app.travel3.TravelDocumentTypeMapper
import ru.cynetro.syrovel.domain.entities.travel.flight.AirBooking
import ru.cynetro.syrovel.presentation.travel.base.view.passengers.PassengersCardView
import ru.melrano.syrovel.R

object PassengerCardMapper {
    /**
     * Throws if documentType is null. The optional map is keyed by "series number". The first
     * space-separated token of the matching value replaces the series: for series "4510", number
     * "123456" and the entry "4510 123456" to "45 10 123456", the series shown is "45". If the map
     * or the key is absent, documentSeries is used.
     */
    fun createPassengerCard(
        resources: Resources,
        passenger: AirBooking.Passenger,
        map: Map<String, String>? = null
    ) =
        PassengersCardView.Passenger(
            name = resources.getString(
                R.string.placeholder_surname_name,
                passenger.lastNameTransliteration,
                passenger.firstNameTransliteration
            ),
            document = resources.getString(
                R.string.placeholder_document_type_series_number,
                resources.getString(
                    TravelDocumentTypeMapper.toStringRes(
                        requireNotNull(passenger.documentType)
                    )
                ),
                map?.let { travelDocuments ->
                    travelDocuments["${passenger.documentSeries} ${passenger.documentNumber}"]?.split(" ")
                        ?.firstOrNull()
                        ?: passenger.documentSeries
                } ?: passenger.documentSeries,
                passenger.documentNumber
            )
        )
}
