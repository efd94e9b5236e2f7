package ru.cynetro.syrovel.domain.entities.travel.flight

import java.io.Serializable
import java.time.LocalDate
import java.time.LocalDateTime

import ru.cynetro.syrovel.domain.entities.CabinType
import ru.cynetro.syrovel.domain.entities.ExchangeType
import ru.cynetro.syrovel.domain.entities.ItineraryType
import ru.cynetro.syrovel.domain.entities.PassengerType
import ru.cynetro.syrovel.domain.entities.RefundType
import ru.cynetro.syrovel.domain.entities.WeightUnitType

/*
 * Полная информация по авиабронированию.
 */
data class AirBooking(
    /* ID авиаброни */
    val airBookingId: String,
    val airId: Int?,
    /* ID заказа */
    val orderId: Int?,
    val pnr: List<String>?,
    /* Статус авиаброни */
    val status: AirBookingStatusType?,
    /* Признак смены статуса внешней системой */
    val statusChangedByExternal: Boolean,
    /* Срок оплаты */
    val paymentTimeLimit: LocalDateTime,
    /* Полная стоимость */
    val totalAmount: Double,
    /* Тип возврата билета */
    val refundType: RefundType?,
    /* Тип обмена билета */
    val exchangeType: ExchangeType?,
    /* Тип маршрута */
    val itineraryType: ItineraryType,
    /* Ссылка на билеты */
    val ticketsHref: String?,
    /* Дата начала страхования */
    val insurancesDateBegin: LocalDate?,
    val insurance: Insurance?,
    val passengers: List<Passenger>,
    /* Маршрут полёта */
    val route: AirBookingRoute,
    val passengersSegments: List<PassengersSegment>,
    val preparedSegments: Map<String, PassengersSegment>?,
    val basePassenger: Int?
) : Serializable {
    /**
     * Each nested type implements Serializable so that serialising an AirBooking can reach every
     * nested value. If one of them dropped the interface, serialising a booking holding a non-null
     * instance of it would throw NotSerializableException. No serialVersionUID is declared, so
     * adding or removing fields changes the computed one, and data serialised before the change
     * then fails to deserialise.
     */
    data class Insurance(
        val text: String?
    ) : Serializable

    /**
     * Keeps both passengerId and passId, as two separate values.
     */
    data class Passenger(
        /* Идентификатор пассажира */
        val passengerId: Int,
        val passId: Int,
        /* Идентификатор авиаброни */
        val airbookingId: Int?,
        /* Тип пассажира */
        val passengerType: PassengerType,
        val dateOfBirth: LocalDate,
        val firstName: String,
        val lastName: String,
        val middleName: String,
        /* Транслитерация имени, фамилии и отчества */
        val firstNameTransliteration: String,
        val lastNameTransliteration: String,
        val middleNameTransliteration: String,
        /* Пол пассажира */
        val gender: Gender,
        val email: String,
        val phone: String,
        /* Номера билетов */
        val ticketNumbers: List<String>?,
        val tickets: List<Ticket>?,
        /* Тип документа */
        val documentType: DocumentType?,
        /* Номер документа, удостоверяющего личность пассажира */
        val documentNumber: String?,
        /* Серия документа, удостоверяющего личность пассажира */
        val documentSeries: String?,
        /* Дата окончания срока действия документа,
         * удостоверяющего личность пассажира */
        val documentExpirationDate: LocalDate?,
        /* Код страны, выдавшей документ */
        val documentIssuerCountryCode: String?,
        /* Код страны гражданства пассажира */
        val citizenshipCountryCode: String?
    ) : Serializable

    /**
     * The route is split into legs, and each leg into its flight segments. An empty legs list is
     * allowed and is the route used by EMPTY.
     */
    data class AirBookingRoute(val legs: List<AirBookingLeg>): Serializable {
        data class AirBookingLeg(
            /* Сегменты участка маршрута */
            val segments: List<AirBookingSegment>
        ): Serializable {
            /**
             * Most place, carrier and time fields are non-null. Only duration, cabin type, carrier
             * PNR, fare code and a few IDs may be missing.
             */
            data class AirBookingSegment(
                val airBookingSegmentId: Int,
                val segmentId: Int?,
                /* ID авиаброни */
                val airBookingId: Int?,
                /* Номер участка маршрута */
                val legNum: Int?,
                /* Перевозчик и операционный перевозчик */
                val carrierName: String,
                val carrierCode: String,
                val operatingCarrierName: String,
                val operatingCarrierCode: String,
                /* Номер рейса */
                val operatingFlightNumber: String,
                val flightNumber: String,
                /* Код и название воздушного судна */
                val equipmentCode: String,
                val equipmentName: String,
                /* Информация о месте вылета */
                val departureCityName: String,
                val departureCityCode: String,
                val departureAirportName: String,
                val departureAirportCode: String,
                val departureDateTime: LocalDateTime,
                val departureTerminal: String,
                /* Информация о месте прилёта */
                val arrivalCityName: String,
                val arrivalCityCode: String,
                val arrivalAirportName: String,
                val arrivalAirportCode: String,
                val arrivalDateTime: LocalDateTime,
                val arrivalTerminal: String,
                /* Время полёта */
                val duration: String?,
                /* Класс обслуживания */
                val cabinType: CabinType?,
                /* Название тарифа */
                val brandName: String,
                val carrierPnr: String?,
                val fareCode: String?
            ): Serializable
        }
    }

    /**
     * Links one passenger to one segment by passengerId and segmentId. Baggage and carry-on limits
     * are stored per segment, not per booking. The weight values are never null, but their units
     * may be, so a weight can arrive without a unit.
     */
    data class PassengersSegment(
        /* Идентификатор пассажира */
        val passengerId: Int,
        /* Идентификатор сегмента */
        val segmentId: Int,
        /* Идентификатор PassengerSegment */
        val passengerSegmentId: Int?,
        /* Идентификатор авиаброни */
        val airbookingId: Int?,
        /* Идентификатор билета */
        val ticketId: Int?,
        /* Количество багажа на сегмент. */
        val baggageCount: Int,
        /* Макс. вес одного места багажа. */
        val baggageMaxWeight: Int,
        /* Единица веса одного места багажа. */
        val baggageMaxWeightUnit: WeightUnitType?,
        /* Количество ручной клади. */
        val carryOnCount: Int,
        /* Макс. вес одного места клади. */
        val carryOnMaxWeight: Int,
        /* Единица веса одного места клади. */
        val carryOnMaxWeightUnit: WeightUnitType?
    ) : Serializable

    /**
     * The amounts here are Int, while AirBooking.totalAmount is Double. Take care when comparing
     * or summing across the two.
     */
    data class Ticket(
        /* Идентификатор билета */
        val ticketId: Int,
        /* Номера авиабилетов */
        val numbers: List<String>,
        val basePrice: Int,
        val equivalentBasePrice: Int?,
        /* Сборы/налоги */
        val taxes: String?,
        val vat: Int?,
        val vatPercentage: Int?,
        val totalAmount: Int,
        val taxesTotalAmount: Int?,
        /* Расчетная строка тарифа */
        val fareCalculation: String?,
        val endorsements: List<String>?,
        val platingCarrier: Carrier
    ) : Serializable {
        data class Carrier(
            /* Код авиакомпании */
            val code: String,
            /* Наименование авиакомпании */
            val name: String,
            /* Международное наименование авиакомпании */
            val intName: String,
            /* Юридическое наименование */
            val legalName: String,
            /* Наличие заключенного договора с авиакомпанией */
            val isContractSigned: Boolean,
            val inn: String?,
            val phone: String?
        ) : Serializable
    }

    companion object {
        /**
         * Both timestamps are taken once, when the companion object is first initialised, so every
         * use of EMPTY shares that same moment rather than the current time. Because this is a
         * data class, an equality check against EMPTY also compares those timestamps and every
         * list, so a copy() that changes any field is no longer equal to it.
         */
        val EMPTY = AirBooking(
            "",
            0,
            0,
            emptyList(),
            AirBookingStatusType.CANCELED,
            false,
            LocalDateTime.now(),
            0.0,
            RefundType.NO_REFUNDABLE,
            ExchangeType.NO_CHANGEABLE,
            ItineraryType.SINGLE,
            "",
            LocalDate.now(),
            null,
            emptyList(),
            AirBookingRoute(emptyList()),
            emptyList(),
            emptyMap(),
            0
        )
    }
}
