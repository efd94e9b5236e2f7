/*
 * Builds the domain AirBooking from a booking response DTO in one pass, through a single fromDto
 * lambda handed to the Converter base. The lambda walks the DTO from the top down: booking fields
 * first, then each passenger with their tickets and plating carrier, then the route's legs and
 * segments, and last the passenger-segment baggage rows, twice, once as a list and once as a keyed
 * map. Coded values go through the per-type converters only when present, and required values go
 * through asApiMandatory with the same metadata each time. Besides the DTO and metadata, the
 * lambda reads only the current clock.
 */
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
 * the model needs; each fieldName is the DTO key, not the domain name. paymentTimeLimit is the moment
 * of conversion, so converting the same DTO twice gives two different values. insurance
 * is always null here.
 */
object AirBookingConverter : Converter<AirBookingDto, AirBooking>(
    fromDto = { metadata, dto ->

        AirBooking(
            airBookingId = dto.airBookingId.asApiMandatory("airBookingId", metadata),
            airId = dto.airId,
            orderId = dto.orderId,
            pnr = dto.pnr,
            status = dto.status?.let { AirBookingStatusTypeConverter.convertFromDto(it) },
            statusChangedByExternal = dto.statusChangedByExternal.asApiMandatory("statusChangedByExternal", metadata),
            paymentTimeLimit = LocalDateTime.now(),
            totalAmount = dto.totalAmount.asApiMandatory("totalAmount", metadata),
            refundType = dto.refundType?.let { RefundTypeConverter.convertFromDto(it) },
            exchangeType = dto.exchangeType?.let { ExchangeTypeConverter.convertFromDto(it) },
            itineraryType = dto.itineraryType?.let(ItineraryTypeConverter::convertFromDto).asApiMandatory("itineraryType", metadata),
            ticketsHref = dto.ticketsHref,
            insurancesDateBegin = dto.insurancesDateBegin,
            insurance = null,
            passengers = dto.passengers.asApiMandatory("passengers", metadata).map {
                // Inside this block, it is the passenger DTO, shadowing nothing yet. For
                // passengerType and gender the conversion runs first, so a missing DTO value
                // reaches asApiMandatory as null under the DTO key ("male" for gender). tickets
                // stays null when the DTO has none rather than becoming an empty list, while
                // ticketNumbers is copied as received.
                AirBooking.Passenger(
                    passengerId = it.passengerId.asApiMandatory("passengerId", metadata),
                    passId = it.passId.asApiMandatory("passId", metadata),
                    airbookingId = it.airbookingId,
                    passengerType = (it.passengerType?.let { PassengerTypeConverter.convertFromDto(it) }).asApiMandatory("passengerType", metadata),
                    dateOfBirth = it.dateOfBirth.asApiMandatory("dateOfBirth", metadata),
                    firstName = it.firstName.asApiMandatory("firstName", metadata),
                    lastName = it.lastName.asApiMandatory("lastName", metadata),
                    middleName = it.middleName.asApiMandatory("middleName", metadata),
                    firstNameTransliteration = it.firstNameTransliteration.asApiMandatory("firstNameTransliteration", metadata),
                    lastNameTransliteration = it.lastNameTransliteration.asApiMandatory("lastNameTransliteration", metadata),
                    middleNameTransliteration = it.middleNameTransliteration.asApiMandatory("middleNameTransliteration", metadata),
                    gender = it.male?.let(GenderConverter::convertFromDto).asApiMandatory("male", metadata),
                    email = it.email.asApiMandatory("email", metadata),
                    phone = it.phone.asApiMandatory("phone", metadata),
                    ticketNumbers = it.ticketNumbers,
                    tickets = it.tickets?.map {
                        // Here it is the ticket DTO and shadows the passenger, so any passenger
                        // value needed in a ticket must be captured before this lambda. The key
                        // "totalAmount" is the same string used for the booking total, so the key
                        // alone does not show which level was checked. Taxes, VAT and fare texts
                        // pass through unchecked.
                        AirBooking.Ticket(
                            ticketId = it.ticketId.asApiMandatory("ticketId", metadata),
                            numbers = it.numbers.asApiMandatory("numbers", metadata),
                            basePrice = it.basePrice.asApiMandatory("basePrice", metadata),
                            equivalentBasePrice = it.equivalentBasePrice,
                            taxes = it.taxes,
                            vat = it.vat,
                            vatPercentage = it.vatPercentage,
                            totalAmount = it.totalAmount.asApiMandatory("totalAmount", metadata),
                            taxesTotalAmount = it.taxesTotalAmount,
                            fareCalculation = it.fareCalculation,
                            endorsements = it.endorsements,
                            platingCarrier = it.platingCarrier.asApiMandatory("platingCarrier", metadata).let {
                                // platingCarrier is required before let runs, so this block always
                                // receives a carrier object, and it here is that carrier. Five
                                // fields are required; inn and phone stay optional, and this
                                // "phone" is not checked the way the passenger's phone is.
                                AirBooking.Ticket.Carrier(
                                    code = it.code.asApiMandatory("code", metadata),
                                    name = it.name.asApiMandatory("name", metadata),
                                    intName = it.intName.asApiMandatory("intName", metadata),
                                    legalName = it.legalName.asApiMandatory("legalName", metadata),
                                    isContractSigned = it.isContractSigned.asApiMandatory("isContractSigned", metadata),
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
            route = (dto.route?.let {
                    // Route is built only when the DTO has one; a missing route gives null, which
                    // is then handed to asApiMandatory under "route". legs and segments are
                    // required lists, and map keeps their order, so an empty list yields an empty
                    // list with no error from this code.
                    AirBooking.AirBookingRoute(
                        legs = it.legs.asApiMandatory("legs", metadata).map {
                            // A leg carries nothing but its segments; any leg-level data in the
                            // DTO besides segments is not copied.
                            AirBooking.AirBookingRoute.AirBookingLeg(
                                segments = it.segments.asApiMandatory("segments", metadata).map {
                                    // Almost every flight detail is required here, terminals and
                                    // brandName included, while segmentId, airBookingId, legNum,
                                    // duration, cabinType, carrierPnr and fareCode may be null.
                                    // cabinType is converted only when present, so a null stays
                                    // null instead of being checked.
                                    AirBooking.AirBookingRoute.AirBookingLeg.AirBookingSegment(
                                        airBookingSegmentId = it.airBookingSegmentId.asApiMandatory("airBookingSegmentId", metadata),
                                        segmentId = it.segmentId,
                                        airBookingId = it.airBookingId,
                                        legNum = it.legNum,
                                        carrierName = it.carrierName.asApiMandatory("carrierName", metadata),
                                        carrierCode = it.carrierCode.asApiMandatory("carrierCode", metadata),
                                        operatingCarrierName = it.operatingCarrierName.asApiMandatory("operatingCarrierName", metadata),
                                        operatingCarrierCode = it.operatingCarrierCode.asApiMandatory("operatingCarrierCode", metadata),
                                        operatingFlightNumber = it.operatingFlightNumber.asApiMandatory("operatingFlightNumber", metadata),
                                        flightNumber = it.flightNumber.asApiMandatory("flightNumber", metadata),
                                        equipmentCode = it.equipmentCode.asApiMandatory("equipmentCode", metadata),
                                        equipmentName = it.equipmentName.asApiMandatory("equipmentName", metadata),
                                        departureCityName = it.departureCityName.asApiMandatory("departureCityName", metadata),
                                        departureCityCode = it.departureCityCode.asApiMandatory("departureCityCode", metadata),
                                        departureAirportName = it.departureAirportName.asApiMandatory("departureAirportName", metadata),
                                        departureAirportCode = it.departureAirportCode.asApiMandatory("departureAirportCode", metadata),
                                        departureDateTime = it.departureDateTime.asApiMandatory("departureDateTime", metadata),
                                        departureTerminal = it.departureTerminal.asApiMandatory("departureTerminal", metadata),
                                        arrivalCityName = it.arrivalCityName.asApiMandatory("arrivalCityName", metadata),
                                        arrivalCityCode = it.arrivalCityCode.asApiMandatory("arrivalCityCode", metadata),
                                        arrivalAirportName = it.arrivalAirportName.asApiMandatory("arrivalAirportName", metadata),
                                        arrivalAirportCode = it.arrivalAirportCode.asApiMandatory("arrivalAirportCode", metadata),
                                        arrivalDateTime = it.arrivalDateTime.asApiMandatory("arrivalDateTime", metadata),
                                        arrivalTerminal = it.arrivalTerminal.asApiMandatory("arrivalTerminal", metadata),
                                        duration = it.duration,
                                        cabinType = it.cabinType?.let(CabinTypeConverter::convertFromDto),
                                        brandName = it.brandName.asApiMandatory("brandName", metadata),
                                        carrierPnr = it.carrierPnr,
                                        fareCode = it.fareCode,
                                    )
                                },
                            )
                        },
                    )
                }).asApiMandatory("route", metadata),
            passengersSegments = dto.passengersSegments.asApiMandatory("passengersSegments", metadata).map {
                // Each row ties a passengerId to a segmentId, both required, with baggage and
                // carry-on allowances. Counts and maximum weights are required but their units are
                // not, so a row can hold a weight with a null unit; readers must handle that case.
                // The same field logic is repeated for preparedSegments below, so a change here
                // must be mirrored there.
                AirBooking.PassengersSegment(
                    passengerId = it.passengerId.asApiMandatory("passengerId", metadata),
                    segmentId = it.segmentId.asApiMandatory("segmentId", metadata),
                    passengerSegmentId = it.passengerSegmentId,
                    airbookingId = it.airbookingId,
                    ticketId = it.ticketId,
                    baggageCount = it.baggageCount.asApiMandatory("baggageCount", metadata),
                    baggageMaxWeight = it.baggageMaxWeight.asApiMandatory("baggageMaxWeight", metadata),
                    baggageMaxWeightUnit = it.baggageMaxWeightUnit?.let {
                        // The baggage unit is converted only when the DTO gives one; otherwise the
                        // domain field stays null.
                        WeightUnitTypeConverter.convertFromDto(it)
                    },
                    carryOnCount = it.carryOnCount.asApiMandatory("carryOnCount", metadata),
                    carryOnMaxWeight = it.carryOnMaxWeight.asApiMandatory("carryOnMaxWeight", metadata),
                    carryOnMaxWeightUnit = it.carryOnMaxWeightUnit?.let {
                        // Same rule for the carry-on unit: no value in the DTO means null in the
                        // result.
                        WeightUnitTypeConverter.convertFromDto(it)
                    }
                )
            },
            preparedSegments = dto.preparedSegments?.map {
                // it.key and it.value show preparedSegments is a map, so each entry is rebuilt as
                // a key-to-row pair and toMap turns the list back into a map. Keys are copied
                // unchanged, and since they come from a map they are distinct, so no entry is lost
                // in toMap. A null preparedSegments stays null instead of becoming an empty map.
                // Required-field keys match those of passengersSegments, so the key alone does not
                // show which collection failed.
                it.key to AirBooking.PassengersSegment(
                    passengerId = it.value.passengerId.asApiMandatory("passengerId", metadata),
                    segmentId = it.value.segmentId.asApiMandatory("segmentId", metadata),
                    passengerSegmentId = it.value.passengerSegmentId,
                    airbookingId = it.value.airbookingId,
                    ticketId = it.value.ticketId,
                    baggageCount = it.value.baggageCount.asApiMandatory("baggageCount", metadata),
                    baggageMaxWeight = it.value.baggageMaxWeight.asApiMandatory("baggageMaxWeight", metadata),
                    baggageMaxWeightUnit = it.value.baggageMaxWeightUnit?.let {
                        // Baggage unit, converted only when present, as in the list rows above.
                        WeightUnitTypeConverter.convertFromDto(it)
                    },
                    carryOnCount = it.value.carryOnCount.asApiMandatory("carryOnCount", metadata),
                    carryOnMaxWeight = it.value.carryOnMaxWeight.asApiMandatory("carryOnMaxWeight", metadata),
                    carryOnMaxWeightUnit = it.value.carryOnMaxWeightUnit?.let {
                        // Carry-on unit, converted only when present; a null stays null.
                        WeightUnitTypeConverter.convertFromDto(it)
                    }
                )
            }?.toMap(),
            basePassenger = dto.basePassenger,
        )
    }
)
