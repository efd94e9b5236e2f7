/*
 * Shows the outcome of a flight booking payment as one of three screens: a loading overlay, a
 * success card with order details, or an error card for a pending, failed or cancelled payment.
 * fragmentBinding is lateinit, so bindViews (called from initViews) must run before onAttach or
 * any state handler touches the views. onAttach wires the close icon and subscribes to the
 * presenter's state stream. onViewStateReceived then routes each PaymentResult to
 * showBookingDetails or showErrorState. Both hide the progress layout, switch which cards are
 * visible, fill in the text and finally run an optional callback on the binding for tweaks
 * specific to that state.
 */
package flight.booking.result

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import ui.binding.OrderDetailsBinding
import flight.order.ui.renderOrder
import logging.Logger
import app.passengers.PassengerCardMapper
import ru.cynetro.syrovel.domain.entities.OrderDetails
import ru.melrano.syrovel.R
import app.di.screens.BaseDialogFragment
import app.support.setStatusBarColor

class FlightBookingResultFragment : BaseDialogFragment<PaymentStatusPresenter>() {

    companion object {
        /**
         * Takes no arguments, because everything the screen shows comes from the presenter's state
         * stream.
         */
        fun create(): FlightBookingResultFragment = FlightBookingResultFragment()
    }

    override fun getLayoutId() = R.layout.fragment_flight_booking_result

    override fun getAnalyticsEventName() = "FlightBookingResultFragment"

    /**
     * Resolved once, on first access, through provideViewModel; presenter() returns this same
     * instance.
     */
    override val viewModel by lazy { provideViewModel(PaymentStatusPresenter::class.java) }
    fun presenter(): PaymentStatusPresenter = viewModel

    /**
     * Assigned in bindViews; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentBinding: OrderDetailsBinding

    override fun initViews(view: View) {
        bindViews(view)
    }

    override fun hideKeyboard() {
        setStatusBarColor(R.color.cyan)
    }

    override fun onAttach(vm: PaymentStatusPresenter) {

        fragmentBinding.closeImageView.setOnClickListener { presenter().navigateToMain() }

        // Every emission of the state observable is handed to onViewStateReceived.
        subscribeTarget(vm.getState().observable, ::onViewStateReceived)
    }

    private fun bindViews(view: View) {
        fragmentBinding = OrderDetailsBinding.bind(view)
    }

    override fun handleBackPress(): Boolean {
        presenter().navigateToMain()
        // Returns true after navigating, which reports the back press as handled.
        return true
    }

    private fun onViewStateReceived(viewState: PaymentStatusPresenter.PaymentResult) {
        // Logs the runtime class of the state, for example
        // PaymentStatusPresenter$PaymentResult$Success.
        Logger.log("ViewState received: ${viewState::class.java}")

        when (viewState) {
            is PaymentStatusPresenter.PaymentResult.Loading -> {
                // Only shows the progress layout; every other view keeps whatever the previous
                // render left.
                setLoading(true)
            }

            is PaymentStatusPresenter.PaymentResult.Success -> {
                // This lambda runs after all details are filled in, so the visibility it sets wins
                // over showBookingDetails.
                showBookingDetails(viewState.orderDetails) {
                    it.routeDownloadButton.isVisible = true
                    it.routeDownloadButton
                        .setOnClickListener { presenter().openUrl(viewState.ticketsHref) }

                    // Only the download button depends on insurance; the insurance details text
                    // ends up hidden either way.
                    if (viewState.hasInsurance) {
                        it.insuranceDownloadButton.isVisible = true
                        it.orderInsuranceDetailsTextView.isVisible = false
                    } else {
                        it.insuranceDownloadButton.isVisible = false
                        it.orderInsuranceDetailsTextView.isVisible = false
                    }
                }
            }

            is PaymentStatusPresenter.PaymentResult.Processing -> {
                // Pending payment: adds one plain row and points the button at the home screen.
                showErrorState(
                    titleRes = R.string.flight_payment_pending_title,
                    errorTextRes = R.string.flight_payment_pending,
                    buttonTextRes = R.string.flight_payment_go_main_screen,
                    onError = {
                        addInfoRow(fragmentBinding.container, R.string.flight_payment_do_not_create_duplicates)
                    },
                    onClick = { presenter().navigateToHome() },
                )
            }

            is PaymentStatusPresenter.PaymentResult.Failure -> {
                // Adds five rows in order: a plain lead-in, three bulleted causes, then a plain
                // retry hint.
                showErrorState(
                    titleRes = R.string.flight_payment_failed_title,
                    errorTextRes = R.string.flight_payment_failed,
                    buttonTextRes = R.string.flight_booking_new_search,
                    onError = {
                        val container = fragmentBinding.container
                        addInfoRow(container, R.string.flsight_payment_check_payment_data)
                        addInfoRow(container, R.string.flight_payment_wrong_card_code, true)
                        addInfoRow(container, R.string.flight_payment_bank_restrictions, true)
                        addInfoRow(container, R.string.flight_payment_bank_prohibition, true)
                        addInfoRow(container, R.string.flight_booking_try_repeat)
                    },
                    onClick = { presenter().navigateToSupport() },
                )
            }

            is PaymentStatusPresenter.PaymentResult.Empty -> {
                // Adds no rows; instead it re-shows errorTryRepeatTextView, which showErrorState
                // has just hidden.
                showErrorState(
                    titleRes = R.string.flight_booking_error_title,
                    errorTextRes = R.string.flight_payment_cancelled,
                    buttonTextRes = R.string.flight_booking_new_search,
                    onError = {
                        it.errorTryRepeatTextView.setText(R.string.flight_booking_try_repeat)
                        it.errorTryRepeatTextView.isVisible = true
                    },
                    onClick = { presenter().navigateToSupport() },
                )
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        fragmentBinding.progressLayout.isVisible = loading
    }

    /**
     * Builds a styled TextView from the string resource id in line and appends it to container;
     * hasBullet adds a leading dot.
     */
    private fun addInfoRow(container: LinearLayout, line: Int, hasBullet: Boolean = false) {
        val textView = TextView(requireContext()).apply {
            setText(line)
            // getDimension already returns pixels, so the PX unit stops the size from being scaled
            // a second time.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_medium),
            )
            typeface = ResourcesCompat.getFont(context, R.font.sbsansdisplay_regular)
            if (hasBullet) {
                // The dot is placed at the start (left) side, with compoundDrawablePadding
                // separating it from the text.
                setCompoundDrawablesWithIntrinsicBounds(
                    resources.getDrawable(R.drawable.bg_dot_cyan),
                    null,
                    null,
                    null
                )
                compoundDrawablePadding = resources
                    .getDimensionPixelSize(R.dimen.margin_xmedium_small)
            }
        }

        // The row wraps its content, with medium side margins, an xxmedium_large top margin and no
        // bottom margin, so rows are spaced only by their top margins.
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            container.resources.run {
                setMargins(
                    getDimensionPixelSize(R.dimen.margin_medium),
                    getDimensionPixelSize(R.dimen.margin_xxmedium_large),
                    getDimensionPixelSize(R.dimen.margin_medium),
                    0
                )
            }
        }

        container.addView(textView, layoutParams)
    }

    /**
     * Hides loading and the success views, shows the error card, sets the title, message and
     * button, and runs onError last so it can add or re-show views.
     */
    private fun showErrorState(
        @StringRes titleRes: Int,
        @StringRes errorTextRes: Int,
        @StringRes buttonTextRes: Int,
        onClick: (View) -> Unit,
        onError: ((OrderDetailsBinding) -> Unit)?,
    ) {
        setLoading(false)

        with(fragmentBinding) {
            bookingInfoCardView.isVisible = false
            // Hidden for every error state; only the Empty state's callback turns it back on.
            errorTryRepeatTextView.isVisible = false
            passengersCardView.isVisible = false
            orderConfirmationSentTextView.isVisible = false
            passengersTitleTextView.isVisible = false

            bookingErrorCardView.isVisible = true
            titleTextView.setText(titleRes)
            errorDetailsTextView.setText(errorTextRes)
            errorButton.run {
                setText(buttonTextRes)
                setOnClickListener(onClick)
            }
        }
        onError?.let {
            it(fragmentBinding)
        }
    }

    private fun showBookingDetails(
        orderDetails: OrderDetails,
        onError: ((OrderDetailsBinding) -> Unit)? = null,
    ) {
        setLoading(false)

        with(fragmentBinding) {
            bookingErrorCardView.isVisible = false

            bookingInfoCardView.isVisible = true
            orderConfirmationSentTextView.isVisible = true
            passengersTitleTextView.isVisible = true
            passengersCardView.isVisible = true

            // The wallet button stays hidden on every successful render.
            addToWalletButton.isVisible = false

            val airBooking = orderDetails.airBooking
            // first() throws NoSuchElementException if legs or segments are empty. The route line
            // uses only the first segment of the first leg, so a trip A→B→C reads A – B.
            val departureLeg = airBooking.route.legs.first()
            val firstSegment = departureLeg.segments.first()
            val departure = firstSegment.departureCityName
            val destination = firstSegment.arrivalCityName

            titleTextView.text = getString(R.string.flight_success_booking_title)
            // orderId and totalAmount are passed as strings here, while the orderStatusTextView
            // line below passes orderId unconverted.
            bookingIdTextView.text = getString(R.string.thanks_order_number, orderDetails.orderId.toString())
            orderPriceTextView.text = getString(R.string.common_price_in_ruble, orderDetails.totalAmount.toString())
            routeTextView.text = getString(
                R.string.placeholder_departure_destination,
                departure,
                destination
            )
            orderStatusTextView.text = getString(R.string.flight_booking_info_order, orderDetails.orderId, orderDetails.email)
            orderConfirmationSentTextView.text = getString(R.string.flight_booking_order, orderDetails.email)

            // Each passenger is turned into a card model by PassengerCardMapper, in the same
            // order.
            passengersCardView.passengers = airBooking.passengers
                .map { PassengerCardMapper.createPassengerCard(resources, it) }

            // Clearing first keeps a repeated Success state from stacking duplicate flight cards.
            flightCardsLayout.removeAllViews()
            flightCardsLayout.renderOrder(orderDetails) { presenter().openRules(orderDetails) }
        }

        // Runs after the layout is filled in, so the caller's changes override the defaults set
        // above.
        onError?.let {
            it(fragmentBinding)
        }
    }

}
