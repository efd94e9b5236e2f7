/*
 * Builds the flight booking form from the fragment arguments and sends every user input to
 * FenbeNixViewModel. initViews fills in the route title and the fare radio buttons. It also
 * inflates one passenger form for each passenger, and each form is wired to the view model by its
 * position in the passenger list. onAttach binds form validity, incomplete-form and error events
 * back to the screen, and onShow hands the price, rules and documents to the view model. The
 * arguments are read again on each access, so newInstance must put all four keys before any of
 * these run.
 */
package app.flight.booking

import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.isVisible
import app.analytics3.BaseVmFragment
import app.travel3.TravelDocumentTypeMapper
import app.ui.helpers.SimpleTextWatcher
import contexts.withArgs
import ru.cynetro.syrovel.domain.entities.AirPrice
import ru.cynetro.syrovel.domain.entities.DormeTor
import ru.cynetro.syrovel.domain.entities.FlightDocuments
import ru.cynetro.syrovel.domain.entities.PassengerType
import ru.cynetro.syrovel.domain.entities.travel.flight.Country
import ru.cynetro.syrovel.domain.entities.travel.flight.DocumentType
import ru.cynetro.syrovel.domain.entities.travel.flight.Gender
import ru.melrano.syrovel.R
import ui.binding.BookingScreenBinding

/**
 * The booking step after a flight is chosen: the fare, one form a passenger (adults, then children,
 * then infants, the order FenbeNixViewModel keeps), the contacts and the agreement. Every field goes
 * to the view model, which checks the form and places the order.
 */
class FlightBookingFragment : BaseVmFragment<FenbeNixViewModel>() {

    /**
     * Created lazily, so provideViewModel runs on first access rather than when the fragment is
     * constructed.
     */
    override val viewModel: FenbeNixViewModel by lazy { provideViewModel(FenbeNixViewModel::class.java) }

    override fun getLayoutId(): Int = R.layout.fragment_flight_booking

    override fun getAnalyticsEventName(): String = "Flight Booking"

    /**
     * bindFares looks up an entry of this list by the index of the checked fare, so entry i goes
     * with airPrice.prices[i].
     */
    @Suppress("UNCHECKED_CAST")
    private val rules: List<DormeTor> get() = requireArguments().getSerializable(DORMETOR) as List<DormeTor>
    private val airPrice: AirPrice get() = requireArguments().getSerializable(AIR_PRICE) as AirPrice

    /** The documents of the booking (offer, personal data agreement). */
    fun flightDocumentsOf(): FlightDocuments = requireArguments().getSerializable(DOCUMENTS) as FlightDocuments

    override fun initViews(view: View) {
        val binding = BookingScreenBinding.bind(view)
        binding.toolbar.setNavigationOnClickListener { viewModel.openFlightInfo() }
        // A price with no route or no legs gives an empty title.
        val legs = airPrice.route?.legs.orEmpty()
        // Each leg needs at least one segment, since first() and last() throw on an empty list.
        // Two legs with segments A to B, B to C and then C to A give "A – C  C – A".
        binding.titleText.text = legs.joinToString("  ") { "${it.segments.first().origin} – ${it.segments.last().destination}" }
        bindFares(view, binding)
        val passengers = airPrice.passengers
        if (passengers != null) {
            // Two adults, one child and one infant give ADULT, ADULT, CHILD, INFANT. The child's
            // form then gets index 2, and every setter call from that form passes 2.
            val types = List(passengers.adult) { PassengerType.ADULT } + List(passengers.child) { PassengerType.CHILD } +
                List(passengers.infant) { PassengerType.INFANT }
            types.forEachIndexed { index, type -> addPassengerForm(view.findViewById(R.id.passengersLayout), index, type) }
        }
        // Each text change sends the whole current text, not just the typed difference.
        view.findViewById<EditText>(R.id.email).onText { viewModel.setEmail(it) }
        view.findViewById<EditText>(R.id.phone_number).onText { viewModel.setPhone(it) }
        view.findViewById<CheckBox>(R.id.agreementCbx).setOnCheckedChangeListener { _, checked -> viewModel.setAcceptedTerms(checked) }
        view.findViewById<View>(R.id.ofertaText).setOnClickListener {
            viewModel.showOffer(getString(R.string.flight_booking_agree_oferta), flightDocumentsOf())
        }
        view.findViewById<View>(R.id.personalDataText).setOnClickListener {
            viewModel.showAgreement(getString(R.string.flight_booking_agree_personal_data), flightDocumentsOf())
        }
        binding.btnBooking.setOnClickListener { viewModel.submitOrder() }
    }

    /** One radio button a fare of the price; the checked one is the fare the order is placed at, with its rules. */
    private fun bindFares(view: View, binding: BookingScreenBinding) {
        val group = view.findViewById<RadioGroup>(R.id.faresRadioGroup)
        airPrice.prices.orEmpty().forEachIndexed { index, price ->
            group.addView(RadioButton(requireContext()).apply {
                // The buttons are created in code, so each gets a fresh id that the group uses to
                // track which one is checked.
                id = View.generateViewId()
                // A fare with brand "Light" and total 5000 reads "Light  " followed by the ruble
                // string formatted with "5000". A missing brand leaves only the two spaces before
                // the price.
                text = "${price.brandName.orEmpty()}  " + getString(R.string.common_price_in_ruble, price.totalPrice.toString())
                // This listener is set before the first button is checked after the loop. That
                // initial check therefore already stores index 0, its rules and the button text.
                setOnCheckedChangeListener { _, checked ->
                    if (checked) {
                        viewModel.priceIndex = index
                        // Fewer rules than fares is tolerated. With three fares and two rule
                        // entries, choosing the third fare stores DormeTor.EMPTY.
                        viewModel.dormeTor = rules.getOrElse(index) { DormeTor.EMPTY }
                        // The buy button always shows the price of the fare that is checked right
                        // now.
                        binding.btnBooking.text = getString(R.string.buy_for, price.totalPrice.toString())
                    }
                }
            })
        }
        (group.getChildAt(0) as? RadioButton)?.isChecked = true
        view.findViewById<View>(R.id.fareRulesText).setOnClickListener { viewModel.openRules() }
        // If the price has no tariff matrix, the click does nothing.
        view.findViewById<View>(R.id.tariffsText).setOnClickListener { airPrice.matrixTariffs?.let { viewModel.showMatrixTariffs(it) } }
    }

    /**
     * The form is inflated without attaching so it can be added explicitly. index is the
     * passenger's position in the list built in initViews, and every setter below uses it as the
     * key.
     */
    private fun addPassengerForm(parent: LinearLayout, index: Int, type: PassengerType) {
        val form = LayoutInflater.from(requireContext()).inflate(R.layout.view_passenger_form, parent, false)
        parent.addView(form)
        form.findViewById<TextView>(R.id.passengerType).text = getString(when (type) {
            PassengerType.ADULT -> R.string.flight_options_adults
            PassengerType.CHILD -> R.string.flight_options_children
            PassengerType.INFANT -> R.string.flight_options_infants
        })
        form.findViewById<EditText>(R.id.surname).onText { viewModel.setPassengerSurname(index, it) }
        form.findViewById<EditText>(R.id.name).onText { viewModel.setPassengerName(index, it) }
        form.findViewById<EditText>(R.id.patronym).onText { viewModel.setPassengerPatronym(index, it) }
        form.findViewById<EditText>(R.id.birthday).onText { viewModel.setPassengerBirthday(index, it) }
        // Any checked id other than the male button is sent as FEMALE, and that includes -1 after
        // the group is cleared.
        form.findViewById<RadioGroup>(R.id.genderRadioGroup).setOnCheckedChangeListener { _, id ->
            viewModel.setPassengerGender(index, if (id == R.id.maleRadioButton) Gender.MALE else Gender.FEMALE)
        }
        // The country list is read from the arguments again for each passenger form.
        @Suppress("UNCHECKED_CAST")
        val countries = requireArguments().getSerializable(COUNTRIES) as List<Country>
        // The spinner lists the countries in the given order and reports the chosen Country for
        // this passenger.
        form.findViewById<Spinner>(R.id.citizenshipSpinner).bind(countries, { CountryNameMapper(it) }) { viewModel.setPassengerCountry(index, it) }
        // Children and infants travel on a birth certificate inside the country
        val documents = listOf(if (type == PassengerType.ADULT) DocumentType.RUSSIAN_FEDERATION_PASSPORT else DocumentType.BIRTH_CERTIFICATE,
            DocumentType.INTERNATIONAL_PASSPORT, DocumentType.FOREIGN_PASSPORT)
        val expiration = form.findViewById<EditText>(R.id.documentExpirationDate)
        // An empty field is sent as null, so clearing the date unsets it in the view model.
        expiration.onText { viewModel.setPassengerExpiration(index, it.ifEmpty { null }) }
        form.findViewById<Spinner>(R.id.documentTypeSpinner).bind(documents, { getString(TravelDocumentTypeMapper.toStringRes(it)) }) {
            // Whether the expiration field shows depends only on the selected document type.
            expiration.isVisible = it.visibleExpirationDate()
            // Clearing the hidden field runs the watcher above, so the view model receives a null
            // expiration before it is told the new type. A date typed for one type is therefore
            // not kept for a type without expiration.
            if (!expiration.isVisible) expiration.text.clear()
            viewModel.setPassengerDocumentType(index, it)
        }
        form.findViewById<EditText>(R.id.documentNumber).onText { viewModel.setPassengerDocumentNumber(index, it) }
    }

    /**
     * Wraps the action in SimpleTextWatcher so each field needs only one lambda.
     */
    private fun EditText.onText(action: (String) -> Unit) = addTextChangedListener(SimpleTextWatcher(action))

    /**
     * A Spinner reports its initial selection too, so onSelected already receives the first item
     * when the form is laid out, before the user picks anything.
     */
    private fun <T> Spinner.bind(items: List<T>, text: (T) -> String, onSelected: (T) -> Unit) {
        adapter = DropdownAdapter(context, R.layout.item_travel_dropdown, items, text)
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // position indexes the same list the adapter shows, so it maps straight to the item.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onSelected(items[position])
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun onAttach(vm: FenbeNixViewModel) {
        // Enables the booking button only while the view model reports the form as valid.
        vm.formValidState.bindObservableFn { requireView().findViewById<View>(R.id.btn_booking).isEnabled = it }
        vm.incompleteFormEvent.bindObservableFn { showErrorSnackbar(R.string.flight_booking_incomplete) }
        vm.errorEvent.bindObservable(errorSnackbar())
    }

    override fun onShow(vm: FenbeNixViewModel) {
        super.onShow(vm)
        // Runs on every show, after the base class, and passes the same argument values each time.
        vm.initPassengers(airPrice, rules, flightDocumentsOf())
    }

    /** Named as FlightBookingScreen calls it. */
    companion object factory {
        private const val AIR_PRICE = "AIR_PRICE"
        private const val DORMETOR = "DORMETOR"
        private const val COUNTRIES = "COUNTRIES"
        private const val DOCUMENTS = "DOCUMENTS"

        /**
         * The lists are ArrayLists so they can be stored with putSerializable. Each key matches
         * the getter that reads it back.
         */
        fun newInstance(
            airPrice: AirPrice,
            dormeTor: ArrayList<DormeTor>,
            countries: ArrayList<Country>,
            documents: FlightDocuments
        ): FlightBookingFragment = FlightBookingFragment().withArgs {
            putSerializable(AIR_PRICE, airPrice)
            putSerializable(DORMETOR, dormeTor)
            putSerializable(COUNTRIES, countries)
            putSerializable(DOCUMENTS, documents)
        }
    }
}
