/*
 * Turns flight-booking domain objects into request bodies for SyrovelApiService and maps each
 * response back into domain entities through the converter objects. Every call reads
 * travelApiVersion from Preferences when it is made. The airprice and dormetor searches also build
 * their full URL from travelBaseUrl. Responses are converted inside Observable.map, so an
 * IllegalArgumentException thrown there reaches subscribers as an error signal rather than a
 * partial result. Each conversion receives one of the companion's descriptor strings for the
 * endpoint it belongs to. The repository keeps no state of its own between calls beyond its two
 * injected dependencies.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import java.time.LocalDate
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.converter.asMandatory
import ru.cynetro.syrovel.data.converter.flight.AirPriceAirlineConverter
import ru.cynetro.syrovel.data.converter.flight.AirPriceAirportConverter
import ru.cynetro.syrovel.data.converter.flight.AirPriceCityConverter
import ru.cynetro.syrovel.data.converter.flight.AirPriceEquipmentConverter
import ru.cynetro.syrovel.data.converter.flight.DormeTorAirportConverter
import ru.cynetro.syrovel.data.converter.flight.MatrixTariffConverter
import ru.cynetro.syrovel.data.converter.flight.PassengersConverter
import ru.cynetro.syrovel.data.converter.flight.RouteConverter
import ru.cynetro.syrovel.data.converter.flight.UserInfoConverter
import ru.cynetro.syrovel.data.converter.flight.airprice.AirPriceConverter
import ru.cynetro.syrovel.data.converter.flight.airprice.AirPriceFeeRuleConverter
import ru.cynetro.syrovel.data.converter.flight.dormetor.DormeTorLegsConverter
import ru.cynetro.syrovel.data.converter.flight.countries.CountriesConverter
import ru.cynetro.syrovel.data.converter.flight.documents.FlightDocumentConverter
import ru.cynetro.syrovel.data.converter.flight.insurance.CalculateInsuranceRequestConverter
import ru.cynetro.syrovel.data.converter.flight.insurance.InsurancePassengerDtoConverter
import ru.cynetro.syrovel.data.converter.flight.insurance.InsurancePriceConverter
import ru.cynetro.syrovel.data.converter.flight.order.FenbeNixStatusTypeConverter
import ru.cynetro.syrovel.data.converter.flight.order.OrderDetailsConverter
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.dto.flight.DocumentTypeDto
import ru.cynetro.syrovel.data.remote.dto.flight.PassengerTypeDto
import ru.cynetro.syrovel.data.remote.request.AddInsuranceRequest
import ru.cynetro.syrovel.data.remote.request.AirPriceInfoRequest
import ru.cynetro.syrovel.data.remote.request.DormeTorInfoRequest
import ru.cynetro.syrovel.data.remote.request.DebitBonusesRequest
import ru.cynetro.syrovel.data.remote.request.FlightBonusesBalanceRequest
import ru.cynetro.syrovel.data.remote.request.FenbeNixAddRequest
import ru.cynetro.syrovel.data.remote.response.FlightDocumentsResponse
import ru.cynetro.syrovel.domain.entities.AirPrice
import ru.cynetro.syrovel.domain.entities.DormeTor
import ru.cynetro.syrovel.domain.entities.FlightDocuments
import ru.cynetro.syrovel.domain.entities.OrderDetails
import ru.cynetro.syrovel.domain.entities.PassengerType
import ru.cynetro.syrovel.domain.entities.travel.flight.AirBooking
import ru.cynetro.syrovel.domain.entities.travel.flight.AirPriceInfo
import ru.cynetro.syrovel.domain.entities.travel.flight.DormeTorInfo
import ru.cynetro.syrovel.domain.entities.travel.flight.Country
import ru.cynetro.syrovel.domain.entities.travel.flight.CreateOrderData
import ru.cynetro.syrovel.domain.entities.travel.flight.DocumentType
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightBonusesBalance
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightBonusesValues
import ru.cynetro.syrovel.domain.entities.travel.flight.Gender
import ru.cynetro.syrovel.domain.entities.travel.flight.PaymentStatus
import ru.cynetro.syrovel.domain.entities.travel.insurance.Insurance
import ru.cynetro.syrovel.domain.entities.travel.insurance.InsurancePrice
import ru.cynetro.syrovel.domain.repository.FlightBookingRepository

/**
 * Implements FlightBookingRepository on top of the remote API; Preferences supplies only the API
 * version and base URL, read fresh on every call.
 */
class FlightBookingRepositoryImpl(
    private val apiService: SyrovelApiService,
    private val preferences: Preferences
) : FlightBookingRepository {
    /**
     * The request is built eagerly, before any subscription. If no program in insPrograms has its
     * flag set, first throws NoSuchElementException from this method itself. Only members whose
     * flag is true are sent. The insurer's email goes both at the top level and inside Insurer,
     * and any gender other than MALE is sent as false.
     */
    override fun addInsurance(id: Int, insurance: Insurance, insurer: AirBooking.Passenger): Observable<Unit> {
        return apiService.addInsurance(
            preferences.travelApiVersion,
            AddInsuranceRequest(
                id,
                insurance.countryCode,
                insurance.dateBeginTravel,
                insurance.dateEndTravel,
                insurance.insPrograms.first { it.second }.first.num,
                insurance.members.filter { it.second }.map { InsurancePassengerDtoConverter.convert(it.first) },
                insurance.isOptionSport,
                insurance.isOptionBaggage,
                insurance.isOptionSpecialCase,
                insurance.isOptionLawyer,
                insurance.isOptionPrudent,
                insurer.email,
                AddInsuranceRequest.Insurer(
                    insurer.gender == Gender.MALE,
                    insurer.phone,
                    insurer.firstName,
                    insurer.lastName,
                    insurer.middleName,
                    insurer.citizenshipCountryCode,
                    insurer.dateOfBirth,
                    AddInsuranceRequest.Insurer.Document(
                        insurer.documentSeries,
                        insurer.documentNumber
                    ),
                    insurer.email
                )
            )
        )
    }

    /**
     * Request building is delegated to CalculateInsuranceRequestConverter, and only the response's
     * data part is turned into an InsurancePrice.
     */
    override fun calculateInsurance(insurance: Insurance): Observable<InsurancePrice> {
        return apiService.calculateInsurance(
                preferences.travelApiVersion,
                CalculateInsuranceRequestConverter.convert(insurance)
            )
            .map { InsurancePriceConverter.convertFromDto(it.data) }
    }

    /**
     * Sends one Passenger per entry in passengerFields. Each passenger carries the order-level
     * phone and email. The phone is reduced to digits and '+', so "+7 (912) 345-67-89" becomes
     * "+79123456789".
     */
    override fun createOrder(createOrderData: CreateOrderData): Observable<OrderDetails> {
        return apiService.createOrder(
                preferences.travelApiVersion,
                FenbeNixAddRequest(
                    createOrderData.providerId,
                    createOrderData.priceKey,
                    createOrderData.priceCacheKey,
                    true,
                    passengers = createOrderData.passengerFields.map { passengerData ->
                        FenbeNixAddRequest.Passenger(
                            passengerData.type.convert(),
                            passengerData.surname,
                            passengerData.name,
                            passengerData.patronym,
                            passengerData.birthday,
                            passengerData.gender == Gender.MALE,
                            createOrderData.phoneNumber.filter { it.isDigit() || it == '+' },
                            createOrderData.email,
                            // Passports and birth certificates without an expiration date get a fixed far-future one
                            FenbeNixAddRequest.Passenger.PassengerDocument(
                                convert(passengerData.document),
                                passengerData.documentSeries,
                                passengerData.documentNumber,
                                (
                                    passengerData.documentExpirationDate
                                        ?: if (passengerData.document == DocumentType.BIRTH_CERTIFICATE || passengerData.document == DocumentType.RUSSIAN_FEDERATION_PASSPORT) {
                                            // A null expiration on a birth certificate or Russian
                                            // Federation passport is replaced by
                                            // MAX_EXPIRATION_DATE.
                                            MAX_EXPIRATION_DATE
                                        } else if (passengerData.document == DocumentType.FOREIGN_PASSPORT) {
                                            // Foreign passports receive the same fallback value.
                                            MAX_EXPIRATION_DATE
                                        } else {
                                            // Any other document type with no expiration date
                                            // reaches asApiMandatory as null, tagged with the
                                            // field name and ORDER_ADD_DESCRIPTOR.
                                            null
                                        }
                                ).asApiMandatory(
                                    "documentExpirationDate",
                                    ORDER_ADD_DESCRIPTOR
                                ),
                                passengerData.citizenship.code,
                                passengerData.citizenship.code
                            )
                        )
                    }
                )
            )
            .map {
                // The response must carry order, paymentHref and backUrl. If any is null, an
                // IllegalArgumentException is thrown inside map, so the Observable errors instead
                // of emitting OrderDetails.
                OrderDetailsConverter.convert(
                    ORDER_ADD_DESCRIPTOR,
                    it.data.order ?: throw IllegalArgumentException("Required value was null."),
                    it.data.paymentHref
                        ?: throw IllegalArgumentException("Required value was null."),
                    it.data.backUrl ?: throw IllegalArgumentException("Required value was null.")
                )
            }
    }

    /**
     * Sends the id as a string and forwards first and second unchanged, in that order, into
     * DebitBonusesRequest.
     */
    override fun debitBonuses(id: Int, first: Double, second: Double): Observable<Unit> {
        return apiService.debitBonuses(
            preferences.travelApiVersion,
            DebitBonusesRequest(
                id.toString(),
                first,
                second
            )
        )
    }

    /**
     * The URL is the base URL with "mobile/travel/avia/<version>/airprice" appended directly, so
     * travelBaseUrl must end with a path separator. The request pairs priceKey with
     * searchCacheKey.
     */
    override fun getAirPricesList(body: AirPriceInfo): Observable<AirPrice> {
        return apiService.searchAirPrices(
            "${preferences.travelBaseUrl}mobile/travel/avia/${preferences.travelApiVersion}/airprice",
            AirPriceInfoRequest(
                body.priceKey,
                body.searchCacheKey,
                body.providerId
            )
        ).map { response ->
            val data = response.data
            // Airlines, airports, prices and cities are the four response parts passed through
            // asMandatory. The remaining parts use safe calls and stay null in AirPrice when
            // absent.
            val airlines = data.airlines.asMandatory("Airlines can not be null")
            val airports = data.airports.asMandatory("Airports can not be null")
            val prices = data.prices.asMandatory("Prices can not be null")
            val cities = data.cities.asMandatory("Cities can not be null")
            // aviaClientWayId comes from the caller's request body, not the response, so the
            // result stays tied to the leg that asked for it. The airline, airport, equipment and
            // city maps are turned into lists by passing each key and value to their converters.
            AirPrice(
                body.aviaClientWayId,
                prices.map { AirPriceConverter.convertFromDto(AIRPRICE_DESCRIPTOR, it) },
                data.feeRules?.map { AirPriceFeeRuleConverter.convertFromDto(AIRPRICE_DESCRIPTOR, it) },
                data.cacheKey,
                data.passengers?.let { PassengersConverter.convertFromDto(AIRPRICE_DESCRIPTOR, it) },
                data.route?.let { RouteConverter.convertFromDto(AIRPRICE_DESCRIPTOR, it) },
                airlines.map { (key, value) ->
                    AirPriceAirlineConverter.convertFromDto(
                        AIRPRICE_DESCRIPTOR,
                        key,
                        value
                    )
                },
                airports.map { (key, value) ->
                    AirPriceAirportConverter.convertFromDto(
                        AIRPRICE_DESCRIPTOR,
                        key,
                        value
                    )
                },
                data.equipments?.map { (key, value) ->
                    AirPriceEquipmentConverter.convertFromDto(
                        AIRPRICE_DESCRIPTOR,
                        key,
                        value
                    )
                },
                data.providerId.asMandatory("providerId").toInt(),
                data.travelTimeLegs,
                data.matrixTariffs?.map {
                    // Matrix tariffs are optional; a missing list leaves the matrixTariffs
                    // argument null rather than empty.
                    MatrixTariffConverter.convertFromDto(
                        AIRPRICE_DESCRIPTOR,
                        it
                    )
                },
                data.userInfo?.let { UserInfoConverter.convertFromDto(AIRPRICE_DESCRIPTOR, it) },
                cities.map { (key, value) ->
                    AirPriceCityConverter.convertFromDto(
                        AIRPRICE_DESCRIPTOR,
                        key,
                        value
                    )
                }
            )
        }
    }

    /**
     * Uses the same URL scheme as getAirPricesList, ending in "dormetor", and sends priceCacheKey
     * where the airprice search sends searchCacheKey.
     */
    override fun getDormeTorList(body: DormeTorInfo): Observable<DormeTor> {
        return apiService.searchDormeTor(
            "${preferences.travelBaseUrl}mobile/travel/avia/${preferences.travelApiVersion}/dormetor",
            DormeTorInfoRequest(
                body.priceKey,
                body.priceCacheKey,
                body.providerId
            )
        ).map { response ->
            val data = response.data
            // Airports and legs both go through asMandatory before conversion, and both are
            // converted with DORMETOR_DESCRIPTOR.
            val airports = data.airports.asMandatory("Airports can not be null")
            val legs = data.legs.asMandatory("Legs can not be null")
            DormeTor(
                airports.map {
                    DormeTorAirportConverter.convertFromDto(
                        DORMETOR_DESCRIPTOR,
                        it
                    )
                },
                legs.map { DormeTorLegsConverter.convertFromDto(DORMETOR_DESCRIPTOR, it) }
            )
        }
    }

    /**
     * The response has three bonus groups, and each is read the same way: a missing group or
     * missing field becomes 0.0. For example, a balance with syrovel 150.0 and miles null yields
     * FlightBonusesValues(150.0, 0.0), and an absent coefToRuble yields both values as 0.0.
     */
    override fun getBonusesBalance(id: Int, email: String): Observable<FlightBonusesBalance> {
        return apiService.getFlightBonusesBalance(
            preferences.travelApiVersion,
            FlightBonusesBalanceRequest(
                id.toString(),
                email
            )
        ).map { response ->
            FlightBonusesBalance(
                balance = response.data.balance.let {
                    FlightBonusesValues(
                        syrovel = it?.syrovel ?: 0.0,
                        miles = it?.miles ?: 0.0
                    )
                },
                coefBonusesProduce = response.data.coefBonusesProduce.let {
                    FlightBonusesValues(
                        syrovel = it?.syrovel ?: 0.0,
                        miles = it?.miles ?: 0.0
                    )
                },
                coefToRuble = response.data.coefToRuble.let {
                    FlightBonusesValues(
                        syrovel = it?.syrovel ?: 0.0,
                        miles = it?.miles ?: 0.0
                    )
                }
            )
        }
    }

    /**
     * Each key/value entry of the response's list map is converted with AIRPRICE_DESCRIPTOR, and
     * the result is then reordered by sortAndMakeRussiaFirst.
     */
    override fun getCountries(): Observable<List<Country>> {
        return apiService.getCountries(preferences.travelApiVersion)
            .map { it.data }
            .map { response ->
                response.list.map { (key, value) ->
                    CountriesConverter.convertFromDto(
                        AIRPRICE_DESCRIPTOR,
                        key,
                        value
                    )
                }
            }
            .map { sortAndMakeRussiaFirst(it) }
    }

    /**
     * Conversion is done by saveFlightDocumentsFromResponse, which builds FlightDocuments and
     * persists nothing.
     */
    override fun getFlightDocumentsList(id: Int): Observable<FlightDocuments> {
        return apiService.getFlightDocuments(preferences.travelApiVersion, id)
            .map { saveFlightDocumentsFromResponse(it.data) }
    }

    /**
     * Status and isPaid must both be present, or map throws IllegalArgumentException. The order is
     * optional and becomes null in PaymentStatus when missing. The order here uses the
     * two-argument convert overload with PAYMENT_STATUS_DESCRIPTOR.
     */
    override fun getPaymentStatus(fenbeNixId: String): Observable<PaymentStatus> {
        return apiService.getPaymentStatus(preferences.travelApiVersion, fenbeNixId)
            .map { response ->
                val status = response.data.status
                    ?: throw IllegalArgumentException("Required value was null.")
                val isPaid = response.data.isPaid
                    ?: throw IllegalArgumentException("Required value was null.")
                val statusType = FenbeNixStatusTypeConverter.convertFromDto(status)
                PaymentStatus(
                    response.data.order?.let {
                        OrderDetailsConverter.convert(
                            PAYMENT_STATUS_DESCRIPTOR,
                            it
                        )
                    },
                    statusType,
                    isPaid
                )
            }
    }

    /**
     * The when is used as an expression with no else branch, so adding a DocumentType constant
     * stops compilation until it is mapped here.
     */
    private fun convert(type: DocumentType): DocumentTypeDto = when (type) {
        DocumentType.RUSSIAN_FEDERATION_PASSPORT -> DocumentTypeDto.RUSSIAN_FEDERATION_PASSPORT
        DocumentType.INTERNATIONAL_PASSPORT -> DocumentTypeDto.INTERNATIONAL_PASSPORT
        DocumentType.FOREIGN_PASSPORT -> DocumentTypeDto.FOREIGN_PASSPORT
        DocumentType.SEAMAN_PASSPORT -> DocumentTypeDto.SEAMAN_PASSPORT
        DocumentType.MILITARY_CARD -> DocumentTypeDto.MILITARY_CARD
        DocumentType.RESIDENCE_PERMIT -> DocumentTypeDto.RESIDENCE_PERMIT
        DocumentType.BIRTH_CERTIFICATE -> DocumentTypeDto.BIRTH_CERTIFICATE
    }

    /**
     * Exhaustive over PassengerType without an else branch, so any new passenger type must be
     * mapped here before the code compiles.
     */
    private fun PassengerType.convert(): PassengerTypeDto = when (this) {
        PassengerType.INFANT -> PassengerTypeDto.INFANT
        PassengerType.CHILD -> PassengerTypeDto.CHILD
        PassengerType.ADULT -> PassengerTypeDto.ADULT
    }

    /**
     * The documents map is required. Each entry's key and value are passed to
     * FlightDocumentConverter with DOCUMENTS_DESCRIPTOR, keeping the map's iteration order.
     */
    private fun saveFlightDocumentsFromResponse(response: FlightDocumentsResponse): FlightDocuments {
        return FlightDocuments(
            response.documents.asApiMandatory("Documents can not be null", "documents")
                .map {
                    FlightDocumentConverter.convertFromDto(
                        DOCUMENTS_DESCRIPTOR,
                        it.key,
                        it.value
                    )
                })
    }

    /**
     * If an entry with code "RU" exists, it is placed first. The rest are sorted by name, and
     * entries with empty names are dropped. For example, [Beta, RU, Alpha, ""] becomes [RU, Alpha,
     * Beta]. Without "RU", the whole list is sorted and empty names are kept. Sorting compares
     * strings by character code, so "alpha" sorts after "Zeta".
     */
    private fun sortAndMakeRussiaFirst(list: List<Country>): List<Country> {
        return list.firstOrNull { it.code == "RU" }
            ?.let {
                listOf(it) + list.minus(it).filter { it.name.isNotEmpty() }.sortedBy { it.name }
            }
            ?: list.sortedBy { it.name }
    }

    /**
     * Descriptor strings are handed to converters and asApiMandatory to identify the endpoint.
     * AIRPRICE_DESCRIPTOR also serves the countries conversion.
     */
    companion object {
        private const val AIRPRICE_DESCRIPTOR = "airprices"
        private const val DORMETOR_DESCRIPTOR = "dormetor"
        private const val ORDER_ADD_DESCRIPTOR = "order/add"
        private const val PAYMENT_STATUS_DESCRIPTOR = "order/paystatus"
        private const val DOCUMENTS_DESCRIPTOR = "documents"
        /**
         * Fixed fallback expiration applied in createOrder when a passenger document has no
         * expiration date.
         */
        private val MAX_EXPIRATION_DATE =
            LocalDate.of(2037, 12, 31)
    }
}
