/*
 * Builds the domain OrderDetails from an order DTO field by field. Required fields go through
 * asMandatory with their field name, while optional ones such as phone, providerId or dictionary
 * are passed through or converted only when present. Nested parts go to the status, booking,
 * rules, city, picture and dictionary converters, and the descriptor is passed to those that take
 * it.
 */
package ru.cynetro.syrovel.data.converter.flight.order

import ru.cynetro.syrovel.data.converter.asMandatory
import ru.cynetro.syrovel.data.converter.Converter
import ru.cynetro.syrovel.data.converter.flight.AirPriceCityConverter
import ru.cynetro.syrovel.data.remote.dto.flight.order.FenbeNixDto
import ru.cynetro.syrovel.domain.entities.OrderDetails

/**
 * The base-class lambda passes only descriptor and order, so paymentHref and backUrl stay null on
 * this path and are read from the DTO.
 */
object OrderDetailsConverter : Converter<FenbeNixDto, OrderDetails>({ descriptor, order -> OrderDetailsConverter.convert(descriptor, order) }) {

    // A non-null paymentHref or backUrl argument replaces the DTO value, and the DTO field is read
    // only when the argument is null.
    fun convert(descriptor: String, order: FenbeNixDto, paymentHref: String? = null, backUrl: String? = null): OrderDetails {
        // Only the first converted booking is kept. A null list skips the map, and an empty list
        // makes firstOrNull return null; both cases reach asMandatory("airBooking").
        return OrderDetails(
                orderId = order.orderId.asMandatory("orderId").toInt(),
                fenbeNixId = order.fenbeNixId.asMandatory("fenbeNixId"),
                totalAmount = order.totalAmount.asMandatory("totalAmount").toDouble(),
                totalAmountWithoutBonuses = order.totalAmountWithoutBonuses.asMandatory("totalAmountWithoutBonuses").toFloat(),
                fee = order.fee.asMandatory("fee").toDouble(),
                status = order.status?.let { FenbeNixStatusTypeConverter.convertFromDto(it) }.asMandatory("status"),
                creationDate = order.creationDate.asMandatory("creationDate"),
                paymentTimeLimit = order.paymentTimeLimit.asMandatory("paymentTimeLimit"),
                paymentStatus = order.paymentStatus?.let { FenbeNixPaymentStatusTypeConverter.convertFromDto(it) },
                paymentHref = paymentHref ?: order.paymentHref.asMandatory("paymentHref"),
                backUrl = backUrl ?: order.backUrl.asMandatory("backUrl"),
                airBooking = order.airBookings
                        ?.map { AirBookingConverter.convertFromDto(descriptor, it) }
                        ?.asMandatory("airBookings")
                        ?.firstOrNull()
                        .asMandatory("airBooking"),
                bonuses = null,
                phone = order.phone,
                email = order.email.asMandatory("email"),
                orderRules = order.orderRules?.let { FenbeNixRulesConverter.convertFromDto(descriptor, it) }.asMandatory("orderRules"),
                providerId = order.providerId,
                bookingId = order.bookingId,
                sendedPayed = order.sendedPayed,
                ottNumber = order.ottNumber,
                cities = order.cities?.map { AirPriceCityConverter.convertFromDto(descriptor, it.key, it.value) },
                airlinePictures = order.airlinePictures?.map {
                    // Each map entry becomes one picture built from its key and value, and a null
                    // map leaves airlinePictures null.
                    FenbeNixAirlinePictureConverter.convertFromDto(descriptor, it.key, it.value)
                },
                dictionary = order.dictionary?.let { FlightDictionaryConverter.convertFromDto(it) }
        )
    }
}
