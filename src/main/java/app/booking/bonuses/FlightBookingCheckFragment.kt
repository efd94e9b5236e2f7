/*
 * Shows a booking check dialog for a flight order, with passenger cards, flight segments, price,
 * insurance, bonus payment and a countdown timer. Passenger birth-certificate data and flight
 * documents come from the fragment arguments. All other content comes from FlightPaymentViewModel
 * LiveData observed in initViews. The displayed total is recomputed from the order amount plus the
 * insurance price whenever either changes. The bonuses block gets its params only when both the
 * balance and the conversion rates are present.
 */
package app.booking.bonuses

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.di.screens.BaseDialogFragment
import app.passengers.PassengerCardMapper
import app.support.formatWithSpaces
import app.ui.helpers.setThrottleClickListener
import contexts.ArgumentDelegate
import contexts.withArgs
import flight.order.ui.renderOrder
import kotlin.reflect.KProperty
import ru.cynetro.syrovel.domain.entities.FlightDocuments
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightBonusesBalance
import ru.cynetro.syrovel.presentation.travel.booking.check.BonusesView
import ru.melrano.syrovel.R
import ui.binding.BookingCheckBinding

class FlightBookingCheckFragment : BaseDialogFragment<FlightPaymentViewModel>() {
    companion object {

        /**
         * The keys written here must match the keys read by the two argument delegates below, and
         * both values are stored as Serializable.
         */
        fun newInstance(
            birthCertificateMap: HashMap<String, String>,
            flightDocuments: FlightDocuments
        ) = FlightBookingCheckFragment().withArgs {
            putSerializable("BIRTH_CEERTIFICATE_MAP", birthCertificateMap)
            putSerializable("DOCUMENTS", flightDocuments)
        }

    }

    override fun getLayoutId(): Int = R.layout.fragment_flight_booking_check
    override fun getAnalyticsEventName(): String = "Flight Booking Check"

    override val viewModel: FlightPaymentViewModel by lazy {
        provideViewModel(FlightPaymentViewModel::class.java)
    }

    // Reads the fragment argument; a missing argument fails on the non-null cast
    private val birthCertificateMap: Map<String, String> by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = "BIRTH_CEERTIFICATE_MAP"
        var value: Any? = null

        thisRef.arguments?.get(key)?.let {
            value = it
        }
        if (value != null && value !is Map<*, *>) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as Map<String, String>
    }

    /**
     * Follows the same pattern as birthCertificateMap: a value of another type throws
     * ClassCastException, and a missing value fails on the non-null cast.
     */
    private val flightDocuments: FlightDocuments by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = "DOCUMENTS"
        var value: Any? = null

        thisRef.arguments?.get(key)?.let {
            value = it
        }
        if (value != null && value !is FlightDocuments) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as FlightDocuments
    }

    /**
     * Adds the order totalAmount to the insurance price (the second item of the insurance pair),
     * using 0.0 for whichever has not arrived yet; for example, 12000.0 plus 800.0 gives 12800.0.
     */
    private fun calculateTotalPrice(): Double {
        return (viewModel.getOrderData().value?.totalAmount ?: 0.0) + (viewModel.getInsuranceData().value?.second ?: 0.0)
    }

    /**
     * The product is truncated by toInt, so a coef of 0.05 and a price of 12800.0 give 640, while
     * a null coef or a product below 1 gives 0 and hides the view.
     */
    private fun bindAccumulatedBonuses(view: TextView, coef: Double?, priceField: Double) {
        val bonuses = coef?.let { (it * priceField).toInt() } ?: 0
        view.isVisible = bonuses != 0
        view.text = getString(R.string.travel_placeholder_accumulated_bonuses, bonuses)
    }

    private fun bindBonusesVisibility(view: BonusesView, bonuses: FlightBonusesBalance?, noBalance: Boolean) {
        val balance = bonuses?.balance
        val params = bonuses?.coefToRuble
        // Hidden when noBalance is set, when the balance or rates are missing, or when both miles
        // and syrovel are zero.
        view.isVisible = !noBalance && balance != null && params != null &&
                (balance.miles > 0 || balance.syrovel > 0)
    }

    /**
     * Returning true marks the back press as consumed after navigating to the flight info screen.
     */
    override fun handleBackPress(): Boolean {
        viewModel.openFlightInfo()
        return true
    }

    override fun initViews(view: View) {
        val binding = BookingCheckBinding.bind(view)
        binding.toolbar.setNavigationOnClickListener { viewModel.openFlightInfo() }

        // Each order emission rebuilds the passenger cards, flight segments and price text, and
        // sets a new click listener on the continue button.
        viewModel.getOrderData().observe(viewLifecycleOwner, {
            binding.bookingNumberText.text = getString(R.string.placeholder_booking_number, it.orderId)
            val passengers =
                it.airBooking.passengers
                    .map { passenger ->
                        PassengerCardMapper.createPassengerCard(
                            resources = resources,
                            passenger = passenger,
                            map = birthCertificateMap
                        )
                    }
            binding.passengersCardView.passengers = passengers
            binding.flightsLayout.renderOrder(
                order = it,
                onFareRulesClick = viewModel::openOrderRules
            )
            // The syrovel and miles amounts are read from bonusesView when the button is clicked,
            // so they reflect what the user chose in the view.
            binding.continueButton.setThrottleClickListener(action = {
                viewModel.payWithBonuses(binding.bonusesView.syrovel, binding.bonusesView.miles)
            })
            binding.priceText.text = getString(R.string.common_price_in_ruble, calculateTotalPrice().formatWithSpaces())

            // The insurance block shows for an order of a known provider
            binding.insuranceTitle.isVisible = it.providerId?.toInt() != null

            binding.insuranceView.isVisible = it.providerId?.toInt() != null
        })

        // Runs on every balance emission; the accumulated-bonus texts use the total at that
        // moment, and the insurance observer does not refresh them.
        viewModel.getBonusesBalance().observe(viewLifecycleOwner, {
            bindBonusesVisibility(binding.bonusesView, it, viewModel.isButtonEnabled())

            val bonusesBalance = it.balance
            val coefToRuble = it.coefToRuble

            binding.milesText.setOnClickListener { viewModel.closeScreen() }
            bindAccumulatedBonuses(binding.milesText, it.coefBonusesProduce?.miles, calculateTotalPrice())
            binding.syrovelText.setOnClickListener { viewModel.closeScreen() }
            bindAccumulatedBonuses(binding.syrovelText, it.coefBonusesProduce?.syrovel, calculateTotalPrice())

            // Params are set only when both the balance and the rates exist; otherwise bonusesView
            // keeps whatever params it had before.
            if (bonusesBalance != null && coefToRuble != null) {
                binding.bonusesView.setParams(BonusesView.Params(
                    price = calculateTotalPrice(),

                    syrovelAmount = bonusesBalance.syrovel,
                    syrovelRate = coefToRuble.syrovel,

                    milesAmount = bonusesBalance.miles,
                    milesRate = coefToRuble.miles,

                    infoClick = { viewModel.showInfoDialog(it.first, it.second) },
                    onSyrovelRulesClick = viewModel::openConvertMilesDocument,
                    onMilesRulesClick = viewModel::openDebitMilesDocument,
                    onHowItWorksSyrovelClick = viewModel::showSyrovelHelp,
                    onHowItWorksMilesClick = viewModel::showMilesHelp,
                    onHowItWorksSyrovelAndMilesClick = viewModel::showSyrovelAndMilesHelp
                ))
            }
        })

        // When initialState is true, the label reads continue and the explanation and bonuses
        // block are hidden; when it is false, the label reads pay and the bonuses block follows
        // the balance rules.
        viewModel.getButtonInitialState().observe(viewLifecycleOwner, { initialState ->
            binding.continueButton.text = getString(if (initialState) R.string.common_continue else R.string.travel_pay)
            binding.continueButtonExplanation.isVisible = !initialState

            bindBonusesVisibility(binding.bonusesView, viewModel.getBonusesBalance().value, initialState)
        })

        viewModel.getLoading().observe(viewLifecycleOwner, { loading ->
            binding.loadingView.root.isVisible = loading
        })
        viewModel.getTimerText().observe(viewLifecycleOwner, { binding.remainingTimeText.text = it })
        viewModel.getBookingExpired().observe(viewLifecycleOwner, { showDialog(it) })
        viewModel.getMessageEvent().observe(viewLifecycleOwner, { it.showErrorMessage() })

        binding.insuranceView.setOnAddInsuranceClick { viewModel.openBookingDetails() }
        binding.insuranceView.setOnChangeInsuranceClick { viewModel.proceedWithInsurance() }
        binding.insuranceView.setOnDeleteInsuranceClick { viewModel.resetInsuranceState() }

        // The price text is recomputed here as well, because calculateTotalPrice reads the current
        // insurance value.
        viewModel.getInsuranceData().observe(viewLifecycleOwner, {
            binding.insuranceView.insurance = it?.first

            binding.priceText.text = getString(R.string.common_price_in_ruble, calculateTotalPrice().formatWithSpaces())
        })
        // Hands the argument documents to the view model after every observer and listener has
        // been registered.
        viewModel.flightDocuments = flightDocuments
    }
}
