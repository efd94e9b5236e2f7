/*
 * Drives a flight order form. initPassengers builds one mutable PassengerForm per adult, child and
 * infant and stores the fare in priceState. Each setter writes into that form and republishes
 * formValidState from isSubmittable. submitOrder turns the form into CreateOrderData and
 * subscribes addOrderUseCase, whose outcome flows through orderDetailsEvents into the bindings
 * made in onPause. initPassengers must run first: until it does, orderForm is null, setters change
 * nothing and validation stays false.
 */
package app.flight.booking

import app.mvvm.Relays

import android.content.Context
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.input.format.FieldValidators
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.support.EmptyValues
import app.support.fromHtml
import app.travel.navigation.DormeTorScreen
import app.travel.navigation.BirthCertificateScreen
import app.travel.navigation.DocumentPagesScreen
import app.travel.navigation.FlightInfoScreen
import app.travel.navigation.InfoDialogParams
import app.travel.navigation.NavigationRouter
import app.travel.navigation.TariffsScreen
import app.travel.navigation.TravelOptionsScreen
import auth.events.ResultSource
import flightbooking.OperationResult
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.AirPrice
import ru.cynetro.syrovel.domain.entities.DormeTor
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.FlightDocuments
import ru.cynetro.syrovel.domain.entities.OrderDetails
import ru.cynetro.syrovel.domain.entities.PassengerType
import ru.cynetro.syrovel.domain.entities.travel.flight.Country
import ru.cynetro.syrovel.domain.entities.travel.flight.CreateOrderData
import ru.cynetro.syrovel.domain.entities.travel.flight.DocumentType
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightInfo
import ru.cynetro.syrovel.domain.entities.travel.flight.Gender
import ru.cynetro.syrovel.domain.entities.travel.flight.PassengerInput
import ru.cynetro.syrovel.domain.interactor.flight.AddOrderUseCase
import ru.cynetro.syrovel.presentation.views.DocumentNumberView
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter

class FenbeNixViewModel(
    private val travelRouter: NavigationRouter,
    private val addOrderUseCase: AddOrderUseCase,
    private val navigationResultEvents: ResultSource,
    private val context: Context,
    preferences: Preferences
) : BaseViewModel(preferences) {

    companion object {
        /**
         * Birthdays earlier than this make isBirthdayValid return false.
         */
        private val MIN_BIRTH_DATE = LocalDate.of(1900, 1, 1)
        /**
         * Birthday and expiration strings are parsed with this pattern, e.g. "05.03.2010" becomes
         * the 5th of March 2010.
         */
        private val DATE_FORMAT = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    }

    /**
     * submitOrder subscribes the order use case into this holder; onPause routes its data to
     * navigation and its error to errorEvent.
     */
    val orderDetailsEvents = StateHolder<OrderDetails>()
    val errorEvent = SharedRelay<ErrorMessage>()
    /**
     * The first element is read by submitOrder for ids, keys and prices, and by the date checks
     * for the route; it stays empty until initPassengers replaces it.
     */
    val priceState = StateRelay<Pair<AirPrice, List<DormeTor>>>(Pair(AirPrice.EMPTY, emptyList()))
    val submitEvent = EventRelay<Unit>()
    /**
     * onPause forwards each value to adultCountState.
     */
    val passengerCountEvent = EventRelay<Int>()
    val adultCountState = SharedRelay<Int>()
    /**
     * onPause forwards each value to childCountState.
     */
    val infantCountEvent = EventRelay<Int>()
    val childCountState = SharedRelay<Int>()
    /**
     * Sent by setAcceptedTerms when terms are accepted while the form fails validation.
     */
    val incompleteFormEvent = SharedRelay<Unit>()
    /**
     * Republished after every form change with the result of isSubmittable.
     */
    val formValidState = SharedRelay<Boolean>()
    /**
     * Whenever it emits, onPause's binding clears matrixTariffsState and priceListState.
     */
    private val selectedPassengerState = StateRelay<Int>(0)
    val matrixTariffsState = StateRelay<List<AirPrice.MatrixTariff>>(emptyList())
    val priceListState = StateRelay<List<AirPrice.Price>>(emptyList())

    var dormeTor: DormeTor = DormeTor.EMPTY
    var flightDocuments: FlightDocuments = FlightDocuments.EMPTY
        private set
    /**
     * Filled by submitOrder when providerId is 2, keyed by the transliterated number with the
     * entered number as value; entries are kept across submits and passed to
     * BirthCertificateScreen.
     */
    val passportTransliterations = mutableMapOf<String, String>()
    var passengerIndex: Int = 0
    var tariffIndex: Int = 0
    var segmentIndex: Int = 0
    private var acceptedTerms: Boolean = false
    /**
     * Selects the entry of the fare's prices used for the tariff key and reported price in
     * submitOrder.
     */
    var priceIndex: Int = 0
    /**
     * Null until initPassengers; every setter is a no-op while it is null.
     */
    private var orderForm: OrderForm? = null

    /**
     * Returns false at the first failing rule: missing or invalid email or phone, then per
     * passenger name, surname, birthday, gender, country, document type and number, expiration and
     * age. An empty passenger list passes the loop.
     */
    private fun isFormValid(form: OrderForm?): Boolean {
        if (form == null) return false
        if (!FieldValidators.email().validate(form.email ?: return false)) return false
        if (!FieldValidators.phone().validate(form.phone ?: return false)) return false
        val passengers = form.passengers ?: emptyList()
        for (p in passengers) {
            if (p.name.isNullOrEmpty()) return false
            if (p.surname.isNullOrEmpty()) return false
            val birthday = p.birthday ?: return false
            if (!FieldValidators.date().validate(birthday)) return false
            if (p.gender == null || p.country == null) return false
            val docType = p.documentType ?: return false
            val docNumber = p.documentNumber
            if (docNumber.isNullOrEmpty()) return false
            // Document types that require an expiration date fail without one.
            if (docType.requiresExpirationDate() && (p.expiration == null || !FieldValidators.date().validate(p.expiration!!))) return false
            // Any expiration present, required or not, must parse and fall after departure.
            if (p.expiration != null) {
                if (!FieldValidators.date().validate(p.expiration!!) || !isExpirationValid(p.expiration!!)) return false
            }
            // The document number validator depends on the type; any other document type makes the
            // form invalid.
            val validator = when (docType) {
                DocumentType.RUSSIAN_FEDERATION_PASSPORT -> FieldValidators.russianPassport()
                DocumentType.INTERNATIONAL_PASSPORT -> FieldValidators.internationalPassport()
                DocumentType.BIRTH_CERTIFICATE -> FieldValidators.birthCertificate()
                DocumentType.FOREIGN_PASSPORT -> FieldValidators.foreignPassport()
                else -> return false
            }
            if (!validator.validate(docNumber)) return false
            // A passenger without a type skips the age check.
            val type = p.type ?: continue
            if (!isBirthdayValid(type, birthday)) return false
        }
        return true
    }

    /**
     * Form validity alone is not enough: the terms checkbox must also be accepted.
     */
    private fun isSubmittable(): Boolean {
        return isFormValid(orderForm) && acceptedTerms
    }

    /**
     * Only the child and infant branch of isBirthdayValid uses this: children must be under 12 and
     * infants under 2 at arrival.
     */
    private fun getMaxAge(type: PassengerType): Int {
        return when (type) {
            PassengerType.ADULT -> 0
            PassengerType.CHILD -> 12
            PassengerType.INFANT -> 2
        }
    }

    /**
     * Only the adult branch of isBirthdayValid uses this, so adults need 12 full years at
     * departure.
     */
    private fun getMinAge(type: PassengerType): Int {
        return when (type) {
            PassengerType.ADULT -> 12
            PassengerType.CHILD -> 0
            PassengerType.INFANT -> 0
        }
    }

    /**
     * prevValid ignores the terms, so accepting them on an invalid form sends false to
     * formValidState and also fires incompleteFormEvent. Unchecking only republishes.
     */
    fun setAcceptedTerms(isAccepted: Boolean) {
        acceptedTerms = isAccepted
        val prevValid = isFormValid(orderForm)
        sendReplay(formValidState, isSubmittable())
        // Terms accepted while the form still has errors
        if (acceptedTerms && !prevValid) {
            sendReplay(incompleteFormEvent, Unit)
        }
    }

    /**
     * onPause binds this to submitEvent; it also publishes an empty OperationResult to
     * navigationResultEvents.
     */
    fun openFlightInfo() {
        travelRouter.navigateTo(FlightInfoScreen(FlightInfo.EMPTY))
        navigationResultEvents.publishResult(OperationResult(null, null))
    }

    fun navigateBack() {
        travelRouter.showBottomSheet(TravelOptionsScreen)
    }

    /**
     * Builds the request from the fare in priceState and the form, reports the cart to the
     * inherited analytics helper, then runs addOrderUseCase. The result reaches the bindings
     * through orderDetailsEvents.
     */
    fun submitOrder() {
        val form = orderForm
        // Validation guarantees the email, the phone and each passenger's document, name, surname,
        // gender and country, so the !! below rely on it. Accepted terms are checked here too.
        if (form == null || !isSubmittable()) return

        val priceData = priceState.value.first
        val aviaWayId = priceData.aviaClientWayId
        val providerId = priceData.providerId
        // The key is empty when the fare has no prices or the selected price has no key.
        val tariffKey = priceData.prices?.get(priceIndex)?.key ?: ""
        // Throws when the fare carries no cache key.
        val cacheKey = priceData.cacheKey!!
        val email = form.email!!
        val phone = form.phone!!

        val passengers = (form.passengers ?: emptyList()).map { pf ->
            val docType = pf.documentType!!
            val docNumber = pf.documentNumber!!

            // Splits the document number into series and number
            val (series, number) = when (docType) {
                DocumentType.RUSSIAN_FEDERATION_PASSPORT,
                DocumentType.INTERNATIONAL_PASSPORT,
                DocumentType.BIRTH_CERTIFICATE -> {
                    // For provider 2 the converted number is sent and mapped back to the entered one
                    val transformed = if (priceData.providerId == 2) {
                        DocumentNumberView.transliterate(docNumber).also { t -> passportTransliterations[t] = docNumber }
                    } else {
                        docNumber
                    }
                    val parts = transformed.split(' ')
                    parts[0] to parts[1]
                }
                else -> EmptyValues.value to docNumber.filter { it != ' ' }
            }

            PassengerInput(
                pf.type!!,
                pf.name!!,
                pf.surname!!,
                pf.patronym,
                LocalDate.parse(pf.birthday, DATE_FORMAT),
                pf.gender!!,
                pf.country!!,
                docType,
                series,
                number,
                pf.expiration?.let { LocalDate.parse(it, DATE_FORMAT) }
            )
        }

        val data = CreateOrderData(
            aviaWayId,
            providerId,
            tariffKey,
            cacheKey,
            email,
            phone,
            passengers
        )

        // -1 is reported when there are no prices or the selected one has no total.
        val price = priceState.value.first.prices?.get(priceIndex)?.totalPrice ?: -1
        appMetricaHelper.addTicketToCart(priceState.value.first.aviaClientWayId, price)

        // Subscribed through observeResult into orderDetailsEvents; addDisposableRef registers the
        // subscription with the view model.
        addOrderUseCase.params(data).subscribe(observeResult(orderDetailsEvents)).addDisposableRef()
    }

    /**
     * Unparsable strings return true here, leaving format errors to the date validator. A birthday
     * before MIN_BIRTH_DATE yields a negative period component and fails. Adults are measured to
     * the first segment's departure, children and infants to the last segment's arrival.
     */
    fun isBirthdayValid(type: PassengerType, birthday: String): Boolean {
        if (!FieldValidators.date().validate(birthday)) return true
        val birthdayDate = LocalDate.parse(birthday, DATE_FORMAT)
        val fromMinPeriod = Period.between(MIN_BIRTH_DATE, birthdayDate)
        if (fromMinPeriod.days < 0 || fromMinPeriod.months < 0 || fromMinPeriod.years < 0) return false
        val maxAge = getMaxAge(type)
        val minAge = getMinAge(type)
        val trip = priceState.value.first.route
        val firstFlight = trip?.legs?.firstOrNull()?.segments?.firstOrNull()?.departureDateTime?.toLocalDate()
        val returnFlight = trip?.legs?.lastOrNull()?.segments?.lastOrNull()?.arrivalDateTime?.toLocalDate()
        if (type == PassengerType.ADULT) {
            // Adults must reach the minimum age by departure
            val atDeparturePeriod = Period.between(birthdayDate, firstFlight)
            // An adult turning 12 the day after departure gets a period of 11 years and fails; on
            // the departure day itself the period is 12 years and passes.
            return minAge > 0 && atDeparturePeriod.days >= 0 && atDeparturePeriod.years >= minAge
        } else {
            // Children and infants must be born and still under the maximum age on arrival
            val atArrivalPeriod = Period.between(birthdayDate, returnFlight)
            // A child turning 12 on the arrival day gets 12 years and fails, as does one born on
            // that day (zero period); an infant needs fewer than 2 years.
            return maxAge > 0 && !atArrivalPeriod.isNegative && !atArrivalPeriod.isZero && atArrivalPeriod.years < maxAge
        }
    }

    /**
     * Unparsable strings return true; otherwise the expiry must be strictly later than the first
     * departure date, so expiring on departure day fails.
     */
    fun isExpirationValid(expiration: String): Boolean {
        if (!FieldValidators.date().validate(expiration)) return true
        val expirationDate = LocalDate.parse(expiration, DATE_FORMAT)
        val tripDepartureDate = priceState.value.first.route?.legs?.firstOrNull()
            ?.segments?.firstOrNull()?.departureDateTime?.toLocalDate()
        val expirationPeriod = Period.between(tripDepartureDate, expirationDate)
        // The document has to expire after departure
        return !expirationPeriod.isNegative && !expirationPeriod.isZero
    }

    /**
     * Wires the relays before delegating to the base class. submitEvent opens flight info, order
     * data navigates to BirthCertificateScreen with the transliterations and flight documents, and
     * order errors are re-sent on errorEvent.
     */
    override fun onPause() {
        bindEvent(submitEvent) {
            openFlightInfo()
        }
        bindState(orderDetailsEvents.getData()) {
            travelRouter.navigateTo(BirthCertificateScreen(passportTransliterations, flightDocuments))
        }
        bindReplay(orderDetailsEvents.error) {
            sendReplay(errorEvent, it)
        }
        bindEvent(passengerCountEvent) {
            sendReplay(adultCountState, it)
        }
        bindEvent(infantCountEvent) {
            sendReplay(childCountState, it)
        }
        bindState(selectedPassengerState) {
            sendState(matrixTariffsState, emptyList())
            sendState(priceListState, emptyList())
        }
        super.onPause()
    }

    /**
     * Returns a Consumer that Rx sources can subscribe with to push prices into priceListState.
     */
    fun getPriceList(): Consumer<List<AirPrice.Price>> {
        return Consumer { sendState(priceListState, it) }
    }

    /**
     * Same as getPriceList, but for matrixTariffsState.
     */
    fun getMatrixTariffs(): Consumer<List<AirPrice.MatrixTariff>> {
        return Consumer { sendState(matrixTariffsState, it) }
    }

    /**
     * Shows the first "Agreement" document's HTML text converted to plain text; nothing opens when
     * there is no such document or it has no text.
     */
    fun showAgreement(title: String, documents: FlightDocuments) {
        documents.documents
            .firstOrNull { it.documentAbbreviation == "Agreement" }
            ?.let { it.text }
            ?.let {
                travelRouter.showBottomSheet(
                    InfoDialogParams(title, it.fromHtml().toString(), false)
                )
            }
    }

    /**
     * Forms are created in order adults, children, infants, which fixes the indices used by the
     * setters: 2 adults, 1 child, 1 infant give adults at 0 and 1, the child at 2 and the infant
     * at 3. Without passenger counts it returns before touching any state. The DormeTor list goes
     * into priceState, not the dormeTor field.
     */
    fun initPassengers(airPrice: AirPrice, dormeTor: List<DormeTor>, documents: FlightDocuments) {
        val order = airPrice to dormeTor
        val passengers = airPrice.passengers ?: return
        flightDocuments = documents
        val passengerForms = mutableListOf<PassengerForm>()
        for (i in 0 until passengers.adult) {
            passengerForms.add(PassengerForm().apply { type = PassengerType.ADULT })
        }
        for (i in 0 until passengers.child) {
            passengerForms.add(PassengerForm().apply { type = PassengerType.CHILD })
        }
        for (i in 0 until passengers.infant) {
            passengerForms.add(PassengerForm().apply { type = PassengerType.INFANT })
        }
        orderForm = OrderForm().apply { this.passengers = passengerForms }
        sendState(priceState, order)
    }

    /**
     * Opens the first "Offer" document's pages; nothing is shown when it is absent or has no
     * pages.
     */
    fun showOffer(title: String, documents: FlightDocuments) {
        documents.documents
            .firstOrNull { it.documentAbbreviation == "Offer" }
            ?.let { it.pages }
            ?.let { travelRouter.showBottomSheet(DocumentPagesScreen(title, it)) }
    }

    /**
     * Shows the current dormeTor field, which initPassengers does not set.
     */
    fun openDormeTor() {
        travelRouter.showBottomSheet(DormeTorScreen(dormeTor))
    }

    fun showMatrixTariffs(tariffs: List<AirPrice.MatrixTariff>) {
        travelRouter.showBottomSheet(TariffsScreen(tariffs))
    }

    /**
     * Like every setter below, it writes one field and republishes formValidState. An index
     * outside the passenger list throws from get.
     */
    fun setPassengerBirthday(index: Int, birthday: String) {
        orderForm?.passengers?.get(index)?.birthday = birthday
        sendReplay(formValidState, isSubmittable())
    }

    fun setPassengerCountry(index: Int, country: Country) {
        orderForm?.passengers?.get(index)?.country = country
        sendReplay(formValidState, isSubmittable())
    }

    /**
     * Passing null clears the expiration, which fails validation only for document types that
     * require one.
     */
    fun setPassengerExpiration(index: Int, expiration: String?) {
        orderForm?.passengers?.get(index)?.expiration = expiration
        sendReplay(formValidState, isSubmittable())
    }

    fun setPassengerDocumentNumber(index: Int, documentNumber: String) {
        orderForm?.passengers?.get(index)?.documentNumber = documentNumber
        sendReplay(formValidState, isSubmittable())
    }

    /**
     * Changing the type also changes which number validator and expiration rule apply to the
     * existing number.
     */
    fun setPassengerDocumentType(index: Int, documentType: DocumentType) {
        orderForm?.passengers?.get(index)?.documentType = documentType
        sendReplay(formValidState, isSubmittable())
    }

    fun setEmail(email: String) {
        orderForm?.email = email
        sendReplay(formValidState, isSubmittable())
    }

    /**
     * Opens the same screen as openDormeTor.
     */
    fun openRules() {
        travelRouter.showBottomSheet(DormeTorScreen(dormeTor))
    }

    fun setPassengerGender(index: Int, gender: Gender) {
        orderForm?.passengers?.get(index)?.gender = gender
        sendReplay(formValidState, isSubmittable())
    }

    fun setPassengerName(index: Int, name: String) {
        orderForm?.passengers?.get(index)?.name = name
        sendReplay(formValidState, isSubmittable())
    }

    /**
     * The patronym is never validated, but formValidState is still republished.
     */
    fun setPassengerPatronym(index: Int, patronym: String) {
        orderForm?.passengers?.get(index)?.patronym = patronym
        sendReplay(formValidState, isSubmittable())
    }

    fun setPhone(phone: String) {
        orderForm?.phone = phone
        sendReplay(formValidState, isSubmittable())
    }

    fun setPassengerSurname(index: Int, surname: String) {
        orderForm?.passengers?.get(index)?.surname = surname
        sendReplay(formValidState, isSubmittable())
    }

    fun showMessage(title: String, text: String) {
        travelRouter.showBottomSheet(InfoDialogParams(title, text))
    }

    /**
     * Holds raw user input; null means not yet entered, and isFormValid treats a null email or
     * phone as invalid.
     */
    class OrderForm {
        var passengers: List<PassengerForm>? = null
        var email: String? = null
        var phone: String? = null
    }

    /**
     * Birthday and expiration are kept as dd.MM.yyyy strings and parsed only on validation and
     * submit. type is set by initPassengers.
     */
    class PassengerForm {
        var documentType: DocumentType? = null
        var expiration: String? = null
        var birthday: String? = null
        var patronym: String? = null
        var surname: String? = null
        var documentNumber: String? = null
        var type: PassengerType? = null
        var name: String? = null
        var gender: Gender? = null
        var country: Country? = null
    }
}
