/*
 * Groups everything known about an order once it is booked: amounts and fee, order and payment
 * statuses, creation time and payment deadline, payment and return links, the flight booking,
 * bonuses, contacts and rules. It also carries optional display data such as cities, airline
 * pictures and a flight dictionary. The class and both nested classes implement Serializable. The
 * companion EMPTY value supplies a placeholder built from zeros, empty strings and lists, and the
 * EMPTY values of nested types.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable
import java.time.LocalDateTime

import ru.cynetro.syrovel.domain.entities.travel.flight.AirBooking
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightDictionary
import ru.cynetro.syrovel.domain.entities.travel.flight.FenbeNixPaymentStatusType
import ru.cynetro.syrovel.domain.entities.travel.flight.FenbeNixStatusType

/**
 * Представляет детали заказа после бронирования.
 */
data class OrderDetails(
    val orderId: Int,
    val fenbeNixId: String,
    val totalAmount: Double,
    val totalAmountWithoutBonuses: Float,
    val fee: Double,
    val status: FenbeNixStatusType,
    val creationDate: LocalDateTime,
    val paymentTimeLimit: LocalDateTime,
    val paymentStatus: FenbeNixPaymentStatusType?,
    val paymentHref: String,
    val backUrl: String,
    val airBooking: AirBooking,
    val bonuses: List<FenbeNixBonus>?,
    val phone: String?,
    val email: String,
    val orderRules: DormeTor,
    val providerId: Int?,
    val bookingId: String?,
    val sendedPayed: Int?,
    val ottNumber: String?,
    val cities: List<AirPrice.City>?,
    val airlinePictures: List<AirlinePictures>?,
    val dictionary: FlightDictionary?,
    val aviaClientWayId: String? = null
) : Serializable {
    /**
     * Only type and rublesAmount are required. The bonus amount and its ratio to rubles may each
     * be null.
     */
    data class FenbeNixBonus(
        val type: String,
        val bonusAmount: Int?,
        val ratioBonusToRuble: Int?,
        val rublesAmount: Int
    ) : Serializable

    /**
     * Pictures are keyed by abbreviation, and either the svg or the png form may be null.
     */
    data class AirlinePictures(
        val abbreviation: String,
        val svg: String?,
        val png: String?
    ) : Serializable

    companion object {
        /**
         * Both timestamps come from LocalDateTime.now() once, when the companion is first
         * initialized, so every later read of EMPTY shows that same moment. Every nullable field
         * except aviaClientWayId gets an empty value rather than null.
         */
        val EMPTY = OrderDetails(
            orderId = 0,
            fenbeNixId = "",
            totalAmount = 0.0,
            totalAmountWithoutBonuses = 0.0f,
            fee = 0.0,
            status = FenbeNixStatusType.CREATED,
            paymentStatus = FenbeNixPaymentStatusType.CREATED,
            creationDate = LocalDateTime.now(),
            paymentTimeLimit = LocalDateTime.now(),
            paymentHref = "",
            backUrl = "",
            airBooking = AirBooking.EMPTY,
            bonuses = emptyList(),
            phone = "",
            email = "",
            orderRules = DormeTor.EMPTY,
            providerId = 0,
            bookingId = "",
            sendedPayed = 0,
            ottNumber = "",
            cities = emptyList(),
            airlinePictures = emptyList(),
            dictionary = FlightDictionary.EMPTY,
            aviaClientWayId = null
        )
    }
}
