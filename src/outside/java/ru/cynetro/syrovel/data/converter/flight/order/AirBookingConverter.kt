package ru.cynetro.syrovel.data.converter.flight.order

import java.time.LocalDateTime

import ru.cynetro.syrovel.data.converter.Converter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.converter.flight.CabinTypeConverter
import ru.cynetro.syrovel.data.converter.flight.DocumentTypeConverter
import ru.cynetro.syrovel.data.converter.flight.ExchangeTypeConverter
import ru.cynetro.syrovel.data.converter.flight.GenderConverter
import ru.cynetro.syrovel.data.converter.flight.ItineraryTypeConverter
import ru.cynetro.syrovel.data.converter.flight.PassengerTypeConverter
import ru.cynetro.syrovel.data.converter.flight.RefundTypeConverter
import ru.cynetro.syrovel.data.converter.flight.WeightUnitTypeConverter
import ru.cynetro.syrovel.data.remote.dto.flight.order.AirBookingDto
import ru.cynetro.syrovel.domain.entities.travel.flight.AirBooking

/**
 * Maps one booking DTO into the domain AirBooking. Fields wrapped in asApiMandatory are the ones
 * the model needs; each fieldName is the DTO key, not the domain name. lastUpdatedAt is the moment
 * of conversion, so converting the same DTO twice gives two different values. hotelReservationId
 * is always null here.
 */
object AirBookingConverter : Converter<AirBookingDto, AirBooking>(
    convert = { metadata, dto ->

        AirBooking(
            id = asApiMandatory(dto.airBookingId, fieldName = "airBookingId", metadata),
            airId = dto.airId,
            orderId = dto.orderId,
            pnr = dto.pnr,
            status = dto.status?.let { AirBookingStatusTypeConverter.convertFromDto(it) },
            isChangedByExternal = asApiMandatory(dto.statusChangedByExternal, fieldName = "statusChangedByExternal", metadata),
            lastUpdatedAt = LocalDateTime.now(),
            totalAmount = asApiMandatory(dto.totalAmount, fieldName = "totalAmount", metadata),
            refundType = dto.refundType?.let { RefundTypeConverter.convertFromDto(it) },
            exchangeType = dto.exchangeType?.let { ExchangeTypeConverter.convertFromDto(it) },
            itineraryType = asApiMandatory(
                dto.itineraryType?.let(ItineraryTypeConverter::convertFromDto),
                fieldName = "itineraryType",
                metadata
            ),
            ticketsLink = dto.ticketsHref,
            insurancesPaymentDeadline = dto.insurancesDateBegin,
            hotelReservationId = null,
            passengers = asApiMandatory(dto.passengers, fieldName = "passengers", metadata).map {
                // In this lambda, `it` is the passenger DTO. Gender comes from the DTO key `male`,
                // which is why that is its reported fieldName. A null tickets list stays null, but
                // every ticket inside a present list must carry its required fields.
                AirBooking.Passenger(
                    id = asApiMandatory(it.passengerId, fieldName = "passengerId", metadata),
                    passId = asApiMandatory(it.passId, fieldName = "passId", metadata),
                    airbookingId = it.airbookingId,
                    passengerType = asApiMandatory(
                        it.passengerType?.let { PassengerTypeConverter.convertFromDto(it) },
                        fieldName = "passengerType",
                        metadata
                    ),
                    dateOfBirth = asApiMandatory(it.dateOfBirth, fieldName = "dateOfBirth", metadata),
                    firstName = asApiMandatory(it.firstName, fieldName = "firstName", metadata),
                    lastName = asApiMandatory(it.lastName, fieldName = "lastName", metadata),
                    middleName = asApiMandatory(it.middleName, fieldName = "middleName", metadata),
                    firstNameTransliteration = asApiMandatory(it.firstNameTransliteration, fieldName = "firstNameTransliteration", metadata),
                    lastNameTransliteration = asApiMandatory(it.lastNameTransliteration, fieldName = "lastNameTransliteration", metadata),
                    middleNameTransliteration = asApiMandatory(it.middleNameTransliteration, fieldName = "middleNameTransliteration", metadata),
                    gender = asApiMandatory(
                        it.male?.let(GenderConverter::convertFromDto),
                        fieldName = "male",
                        metadata
                    ),
                    email = asApiMandatory(it.email, fieldName = "email", metadata),
                    phone = asApiMandatory(it.phone, fieldName = "phone", metadata),
                    ticketNumbers = it.ticketNumbers,
                    tickets = it.tickets?.map {
                        // In this lambda, `it` shadows the passenger and is the ticket DTO. Its
                        // fieldName "totalAmount" is the same one the booking-level total uses, so
                        // the name alone does not say which level a value came from.
                        AirBooking.Ticket(
                            id = asApiMandatory(it.ticketId, fieldName = "ticketId", metadata),
                            numbers = asApiMandatory(it.numbers, fieldName = "numbers", metadata),
                            basePrice = asApiMandatory(it.basePrice, fieldName = "basePrice", metadata),
                            equivalentBasePrice = it.equivalentBasePrice,
                            taxes = it.taxes,
                            vat = it.vat,
                            vatPercentage = it.vatPercentage,
                            totalAmount = asApiMandatory(it.totalAmount, fieldName = "totalAmount", metadata),
                            taxesTotalAmount = it.taxesTotalAmount,
                            fareCalculation = it.fareCalculation,
                            endorsements = it.endorsements,
                            platingCarrier = asApiMandatory(it.platingCarrier, fieldName = "platingCarrier", metadata).let {
                                // The plating carrier itself is required. Within it, only inn and
                                // phone may be absent.
                                AirBooking.Ticket.Carrier(
                                    code = asApiMandatory(it.code, fieldName = "code", metadata),
                                    name = asApiMandatory(it.name, fieldName = "name", metadata),
                                    intName = asApiMandatory(it.intName, fieldName = "intName", metadata),
                                    legalName = asApiMandatory(it.legalName, fieldName = "legalName", metadata),
                                    isContractSigned = asApiMandatory(it.isContractSigned, fieldName = "isContractSigned", metadata),
                                    inn = it.inn,
                                    phone = it.phone,
                                )
                            }
                        )
                    },
                    documentType = it.documentType?.let { DocumentTypeConverter.convertFromDto(it) },
                    documentNumber = it.documentNumber,
                    documentSeries = it.documentSeries,
                    documentExpirationDate = it.documentExpirationDate,
                    documentIssuerCountryCode = it.documentIssuerCountryCode,
                    citizenshipCountryCode = it.citizenshipCountryCode,
                )
            },
            route = asApiMandatory(
                dto.route?.let {
                    // `dto.route?.let` yields null when route is absent, and that null is what
                    // gets passed to asApiMandatory under "route". When route is present, legs and
                    // segments are checked at their own level.
                    AirBooking.AirBookingRoute(
                        legs = asApiMandatory(it.legs, fieldName = "legs", metadata).map {
                            // Here `it` is one leg. Legs and segments are mapped with map, so
                            // their order matches the DTO lists.
                            AirBooking.AirBookingRoute.AirBookingLeg(
                                segments = asApiMandatory(it.segments, fieldName = "segments", metadata).map {
                                    // The domain names drop the DTO's "Name" suffix, for example
                                    // departureCity is read from departureCityName. duration,
                                    // cabinType, carrierPnr, fareCode, segmentId, airBookingId and
                                    // legNum stay nullable.
                                    AirBooking.AirBookingRoute.AirBookingLeg.AirBookingSegment(
                                        id = asApiMandatory(it.airBookingSegmentId, fieldName = "airBookingSegmentId", metadata),
                                        segmentId = it.segmentId,
                                        airBookingId = it.airBookingId,
                                        legNum = it.legNum,
                                        carrierName = asApiMandatory(it.carrierName, fieldName = "carrierName", metadata),
                                        carrierCode = asApiMandatory(it.carrierCode, fieldName = "carrierCode", metadata),
                                        operatingCarrierName = asApiMandatory(it.operatingCarrierName, fieldName = "operatingCarrierName", metadata),
                                        operatingCarrierCode = asApiMandatory(it.operatingCarrierCode, fieldName = "operatingCarrierCode", metadata),
                                        operatingFlightNumber = asApiMandatory(it.operatingFlightNumber, fieldName = "operatingFlightNumber", metadata),
                                        flightNumber = asApiMandatory(it.flightNumber, fieldName = "flightNumber", metadata),
                                        equipmentCode = asApiMandatory(it.equipmentCode, fieldName = "equipmentCode", metadata),
                                        equipmentName = asApiMandatory(it.equipmentName, fieldName = "equipmentName", metadata),
                                        departureCity = asApiMandatory(it.departureCityName, fieldName = "departureCityName", metadata),
                                        departureCityCode = asApiMandatory(it.departureCityCode, fieldName = "departureCityCode", metadata),
                                        departureAirport = asApiMandatory(it.departureAirportName, fieldName = "departureAirportName", metadata),
                                        departureAirportCode = asApiMandatory(it.departureAirportCode, fieldName = "departureAirportCode", metadata),
                                        departureDateTime = asApiMandatory(it.departureDateTime, fieldName = "departureDateTime", metadata),
                                        departureTerminal = asApiMandatory(it.departureTerminal, fieldName = "departureTerminal", metadata),
                                        arrivalCity = asApiMandatory(it.arrivalCityName, fieldName = "arrivalCityName", metadata),
                                        arrivalCityCode = asApiMandatory(it.arrivalCityCode, fieldName = "arrivalCityCode", metadata),
                                        arrivalAirport = asApiMandatory(it.arrivalAirportName, fieldName = "arrivalAirportName", metadata),
                                        arrivalAirportCode = asApiMandatory(it.arrivalAirportCode, fieldName = "arrivalAirportCode", metadata),
                                        arrivalDateTime = asApiMandatory(it.arrivalDateTime, fieldName = "arrivalDateTime", metadata),
                                        arrivalTerminal = asApiMandatory(it.arrivalTerminal, fieldName = "arrivalTerminal", metadata),
                                        duration = it.duration,
                                        cabinType = it.cabinType?.let(CabinTypeConverter::convertFromDto),
                                        brandName = asApiMandatory(it.brandName, fieldName = "brandName", metadata),
                                        carrierPnr = it.carrierPnr,
                                        fareCode = it.fareCode,
                                    )
                                },
                            )
                        },
                    )
                },
                fieldName = "route",
                metadata
            ),
            passengerSegments = asApiMandatory(
                dto.passengersSegments,
                fieldName = "passengersSegments",
                metadata
            ).map {
                // This mapping repeats the one used for preparedBaggage below. A change to one
                // usually has to be made in the other as well. Here "passengerId" refers to the
                // segment link, not to the passenger's own id.
                AirBooking.PassengersSegment(
                    passengerId = asApiMandatory(it.passengerId, fieldName = "passengerId", metadata),
                    segmentId = asApiMandatory(it.segmentId, fieldName = "segmentId", metadata),
                    passengerSegmentId = it.passengerSegmentId,
                    airbookingId = it.airbookingId,
                    ticketId = it.ticketId,
                    baggageCount = asApiMandatory(it.baggageCount, fieldName = "baggageCount", metadata),
                    baggageMaxWeight = asApiMandatory(it.baggageMaxWeight, fieldName = "baggageMaxWeight", metadata),
                    baggageMaxWeightUnit = it.baggageMaxWeightUnit?.let {
                        // The unit is optional while the weight is required, so a weight can
                        // arrive without a unit.
                        WeightUnitTypeConverter.convertFromDto(it)
                    },
                    carryOnCount = asApiMandatory(it.carryOnCount, fieldName = "carryOnCount", metadata),
                    carryOnMaxWeight = asApiMandatory(it.carryOnMaxWeight, fieldName = "carryOnMaxWeight", metadata),
                    carryOnMaxWeightUnit = it.carryOnMaxWeightUnit?.let {
                        // A null unit stays null. Only present values go through
                        // WeightUnitTypeConverter.
                        WeightUnitTypeConverter.convertFromDto(it)
                    }
                )
            },
            preparedBaggage = dto.preparedSegments?.map {
                // preparedSegments is a map, so each entry keeps its key and only the value is
                // converted. A null map gives null and an empty map gives an empty map. Keys are
                // already unique, and toMap keeps their iteration order.
                it.key to AirBooking.PassengersSegment(
                    passengerId = asApiMandatory(it.value.passengerId, fieldName = "passengerId", metadata),
                    segmentId = asApiMandatory(it.value.segmentId, fieldName = "segmentId", metadata),
                    passengerSegmentId = it.value.passengerSegmentId,
                    airbookingId = it.value.airbookingId,
                    ticketId = it.value.ticketId,
                    baggageCount = asApiMandatory(it.value.baggageCount, fieldName = "baggageCount", metadata),
                    baggageMaxWeight = asApiMandatory(it.value.baggageMaxWeight, fieldName = "baggageMaxWeight", metadata),
                    baggageMaxWeightUnit = it.value.baggageMaxWeightUnit?.let {
                        // Same rule as the baggage unit in passengerSegments: a missing unit is
                        // left null.
                        WeightUnitTypeConverter.convertFromDto(it)
                    },
                    carryOnCount = asApiMandatory(it.value.carryOnCount, fieldName = "carryOnCount", metadata),
                    carryOnMaxWeight = asApiMandatory(it.value.carryOnMaxWeight, fieldName = "carryOnMaxWeight", metadata),
                    carryOnMaxWeightUnit = it.value.carryOnMaxWeightUnit?.let {
                        // Carry-on unit is handled like the baggage unit, converted only when
                        // present.
                        WeightUnitTypeConverter.convertFromDto(it)
                    }
                )
            }?.toMap(),
            basePassenger = dto.basePassenger,
        )
    }
)
