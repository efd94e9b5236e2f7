/*
 * Shows a reserved impressions order for checkout and starts its payment. newInstance stores the
 * order id and event manifest as arguments, and onShow reads them back to ask the view model to
 * load the order. onAttach wires the view model's streams to Consumer fields, which fill the order
 * text, profile fields, payment method, currency selectors, field errors and loading panels. The
 * contact fields are read when the pay button is clicked and sent for validation, and payment data
 * that comes back opens the payment sheet. Edits made in the bonus and mile selectors go back to
 * the view model through throttled event streams.
 */
package app.impressions.checkout

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.payment.PaymentBottomSheetFragment
import app.support.setupPhoneMask
import app.support.DateFormatter
import app.support.DatePattern
import app.support.loadImage
import app.support.showDialogIfAbsent
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.entities.impressions.CurrencyState
import ru.cynetro.syrovel.domain.entities.impressions.ReservedOrder
import ru.cynetro.syrovel.domain.entities.impressions.ReservedOrderCombiner
import ru.cynetro.syrovel.presentation.impressions_checkout.SubtotalPartView
import filters.DismissibleDialog as BottomSheetContainer
import di.jwt.EventSeanceManifest as EventSeanceSelectionManifest
import ru.cynetro.syrovel.presentation.views.PriceView
import ru.melrano.syrovel.R

class ImpressionsCheckoutFragment : BaseVmFragment<ReservedOrderViewModel>() {

    /**
     * Must be assigned before the order or currency streams deliver data, because orderDataSubject
     * and showCurrencyDiscounts read it. Reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkoutResourceProvider: CurrencyAvailabilityResolver
    /**
     * Created on first access, so provideViewModel runs once per fragment instance and the
     * viewModel getter returns that same object every time.
     */
    private val viewModelDelegate by lazy { provideViewModel(ReservedOrderViewModel::class.java) }
    override val viewModel: ReservedOrderViewModel
        get() = viewModelDelegate

    override fun getLayoutId(): Int = R.layout.fragment_impressions_checkout

    override fun getAnalyticsEventName(): String = title

    private val title = "Impressions Checkout"

    /**
     * The current selector views. Keeping them lets later currency states rebind the existing view
     * instead of adding a duplicate. Each stays null until the first state for its currency
     * arrives.
     */
    private var bonusesView: CurrencyUsageView? = null
    private var milesView: CurrencyUsageView? = null

    /**
     * Each stream is both the consumer handed to a CurrencyUsageView and the source throttled in
     * onAttach. This is how selector edits reach the view model.
     */
    private val bonusesStateMutationConsumer = observeEvents<CurrencyState>()
    private val sberMilesStateMutationConsumer = observeEvents<CurrencyState>()

    /**
     * Reads the arguments written by newInstance. A missing order id throws before loadOrder is
     * called.
     */
    override fun onShow(vm: ReservedOrderViewModel) {
        vm.loadOrder(readOrderId(), readEventManifest())
    }

    override fun onAttach(vm: ReservedOrderViewModel) {
        // combinedOrder fills the static order content, and orderInfo later redraws only the
        // currency discounts and totals.
        vm.combinedOrder.bindObservable(orderDataSubject)
        vm.loadingState.bindObservable(loadingState)

        vm.orderInfo.bindStateConsumer(currencyStateSubject)
        // The three fields are read at click time, not taken from earlier text changes. The Triple
        // always holds full name, phone and email, in that order.
        requireView().findViewById<MaterialButton>(R.id.buttonStartPayment).clicks().map {
            val requireView = this.requireView()
            Triple(
                requireView.findViewById<AppCompatEditText>(R.id.editTextFullName).text.toString(),
                requireView.findViewById<AppCompatEditText>(R.id.editTextPhone).text.toString(),
                requireView.findViewById<AppCompatEditText>(R.id.editTextEmail).text.toString()
            )
        }.bindTrigger(vm.validationInputs)
        // throttleLast passes on only the latest state in each 16 ms window. For example, five
        // edits within one window produce a single updateBonuses call with the fifth state.
        bonusesStateMutationConsumer.throttleLast(
            16,
            TimeUnit.MILLISECONDS
        ) bindTarget { vm.updateBonuses(it as CurrencyState.Bonuses) }
        // The cast requires that only the miles selector pushes into this stream; a Bonuses state
        // arriving here would throw ClassCastException.
        sberMilesStateMutationConsumer.throttleLast(16, TimeUnit.MILLISECONDS) bindTarget { vm.updateSberMiles(it as CurrencyState.SberMiles) }
        requireView().findViewById<AppCompatTextView>(R.id.textViewHowDoesItWork)
            .clicks() bindTarget {
            // Opens the explanation sheet through the child fragment manager under a fixed tag.
            childFragmentManager.showDialogIfAbsent(
                HowDoesItWorkSheet.create(),
                "How Does It Work"
            )
        }
        // Requires the parent fragment to be a BottomSheetContainer; any other parent, or none,
        // makes this cast throw.
        requireView().findViewById<AppCompatImageView>(R.id.buttonClose).clicks()
            .bindTarget {
                (parentFragment as BottomSheetContainer).dismiss()
            }
        // Each field has its own validation stream: cardState drives the full-name field,
        // extraState the phone field and contactState the email field.
        vm.cardState.bindObservable(fullNameStatus)
        vm.extraState.bindObservable(phoneStatus)
        vm.contactState.bindObservable(emailStatus)
        // The payment sheet gets the emitted data together with the same order id and manifest
        // this fragment was created with.
        vm.messages.getData().bindStateFn {
            PaymentBottomSheetFragment.newInstance(it, readOrderId(), readEventManifest()).show(
                childFragmentManager,
                "Impressions Payment"
            )
        }
        // The progress bar and the pay button are shown in opposite states, so the button cannot
        // be pressed again while a payment request is loading.
        vm.messages.state.bindStateFn { loadState ->
            val internal = loadState.isLoading()
            val boolean = requireView().findViewById<ProgressBar>(R.id.progressBarGettingLink)
            val onCreateView = if (internal) View.VISIBLE else View.GONE
            boolean.setVisibility(onCreateView)
            val onResume = this.requireView().findViewById<MaterialButton>(R.id.buttonStartPayment)
            val onViewCreated = if (internal) View.GONE else View.VISIBLE
            onResume.setVisibility(onViewCreated)
        }
        // Unlike the close button, this uses a safe cast: if the parent is not a
        // BottomSheetContainer, the error is dropped and nothing is shown.
        vm.messages.error.bindObservableFn {
            val parent = parentFragment
            (parent as? BottomSheetContainer)?.showMessage(getString(R.string.common_unknown_error))
        }
    }

    /**
     * OK clears the error. EMPTY and CORRUPTED scroll the form to the top and set the matching
     * message. When several fields fail at once, each one scrolls to the top, so the first fields
     * end up in view.
     */
    private val fullNameStatus = Consumer<ValidationResult> {
        when (it) {
            ValidationResult.OK -> {
                val boolean = this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutFullName)
                boolean.error = null
            }
            ValidationResult.EMPTY -> {
                requireView().findViewById<NestedScrollView>(R.id.ticketsCheckout_scroller).scrollTo(0, 0)
                requireView().findViewById<TextInputLayout>(R.id.textInputLayoutFullName).error = getString(R.string.impressions_checkout_fullname_empty)
            }
            ValidationResult.CORRUPTED -> {
                requireView().findViewById<NestedScrollView>(R.id.ticketsCheckout_scroller).scrollTo(0, 0)
                requireView().findViewById<TextInputLayout>(R.id.textInputLayoutFullName).error =
                    getString(R.string.impressions_checkout_fullname_corrupted)
            }
        }
    }

    /**
     * Same handling as the full-name field, applied to the phone layout and its messages.
     */
    private val phoneStatus = Consumer<ValidationResult> {
        when (it) {
            ValidationResult.OK -> {
                val inputLayout = this@ImpressionsCheckoutFragment.requireView().findViewById<TextInputLayout>(R.id.ticketsCheckout_groupPhone)
                inputLayout.error = null
            }
            ValidationResult.EMPTY -> {
                val nestedScrollView = this@ImpressionsCheckoutFragment.requireView().findViewById<NestedScrollView>(R.id.ticketsCheckout_scroller)
                nestedScrollView.scrollTo(0, 0)
                val inputLayout = this@ImpressionsCheckoutFragment.requireView().findViewById<TextInputLayout>(R.id.ticketsCheckout_groupPhone)
                inputLayout.error = getString(R.string.impressions_checkout_phone_empty)
            }
            ValidationResult.CORRUPTED -> {
                val nestedScrollView = this@ImpressionsCheckoutFragment.requireView().findViewById<NestedScrollView>(R.id.ticketsCheckout_scroller)
                nestedScrollView.scrollTo(0, 0)
                val inputLayout = this@ImpressionsCheckoutFragment.requireView().findViewById<TextInputLayout>(R.id.ticketsCheckout_groupPhone)
                inputLayout.error =
                    this@ImpressionsCheckoutFragment.getString(R.string.impressions_checkout_phone_corrupted)
            }
        }
    }

    /**
     * Same handling as the full-name field, applied to the email layout and its messages.
     */
    private val emailStatus = Consumer<ValidationResult> {
        when (it) {
            ValidationResult.OK -> {
                val inputLayout = this@ImpressionsCheckoutFragment.requireView().findViewById<TextInputLayout>(R.id.ticketsCheckout_groupEmail)
                inputLayout.error = null
            }
            ValidationResult.EMPTY -> {
                val nestedScrollView = this@ImpressionsCheckoutFragment.requireView().findViewById<NestedScrollView>(R.id.ticketsCheckout_scroller)
                nestedScrollView.scrollTo(0, 0)
                val inputLayout = this@ImpressionsCheckoutFragment.requireView().findViewById<TextInputLayout>(R.id.ticketsCheckout_groupEmail)
                inputLayout.error = getString(R.string.impressions_checkout_email_empty)
            }
            ValidationResult.CORRUPTED -> {
                val nestedScrollView = this@ImpressionsCheckoutFragment.requireView().findViewById<NestedScrollView>(R.id.ticketsCheckout_scroller)
                nestedScrollView.scrollTo(0, 0)
                val inputLayout = this@ImpressionsCheckoutFragment.requireView().findViewById<TextInputLayout>(R.id.ticketsCheckout_groupEmail)
                inputLayout.error =
                    this@ImpressionsCheckoutFragment.getString(R.string.impressions_checkout_email_corrupted)
            }
        }
    }

    /**
     * Any edit clears the field's error right away, so a stale validation message never stays on
     * changed text.
     */
    override fun initViews(view: View) {
        val textInput = this.requireView().findViewById<AppCompatEditText>(R.id.editTextFullName)
        textInput.textChanges() bindTarget {
            this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutFullName).error = null
            val fullNameLayout = this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutFullName)
            // Only the full-name layout also has its bottom padding reset to 0 on each change;
            // left, top and right padding are kept.
            fullNameLayout.setPadding(fullNameLayout.paddingLeft, fullNameLayout.paddingTop, fullNameLayout.paddingRight, 0)
        }
        val phoneInput = this.requireView().findViewById<AppCompatEditText>(R.id.editTextPhone)
        phoneInput.textChanges() bindTarget {
            this.requireView().findViewById<TextInputLayout>(R.id.ticketsCheckout_groupPhone).error =
                null
        }
        val emailInput = this.requireView().findViewById<AppCompatEditText>(R.id.editTextEmail)
        emailInput.textChanges() bindTarget {
            this.requireView().findViewById<TextInputLayout>(R.id.ticketsCheckout_groupEmail).error =
                null
        }
        // The phone mask is attached after the change listener, so text the mask rewrites also
        // passes through the error-clearing handler.
        this.requireView().findViewById<AppCompatEditText>(R.id.editTextPhone).setupPhoneMask()
    }

    /**
     * Exactly one of the loading, data and error panels is made visible. A state that is none of
     * loading, success or failure leaves all three panels as they were.
     */
    private val loadingState = Consumer<BaseViewModel.LoadState> { state ->
        if (state.isLoading()) {
            requireView().findViewById<FrameLayout>(R.id.viewLoading).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.viewData).visibility = View.GONE
            requireView().findViewById<View>(R.id.viewError).visibility = View.GONE
        } else if (state.isSuccess()) {
            requireView().findViewById<FrameLayout>(R.id.viewLoading).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.viewData).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewError).visibility = View.GONE
        } else if (state.isFailure()) {
            requireView().findViewById<FrameLayout>(R.id.viewLoading).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.viewData).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.viewError).visibility = View.VISIBLE
        }
    }

    /**
     * Fills the order text first, then the profile fields, then the payment method. The payment
     * method comes from resolveAvailability on the combiner's bonuses and miles.
     */
    private val orderDataSubject = Consumer<ReservedOrderCombiner> { combiner ->
        bindOrderDetails(combiner.reservedOrder)
        fillProfile(combiner.profile)
        bindPaymentMethod(
            checkoutResourceProvider.resolveAvailability(
                combiner.bonuses,
                combiner.sberMiles
            )
        )
    }

    /**
     * Redraws the currency selectors, discount rows and total from one snapshot, so these always
     * come from the same order state.
     */
    private val currencyStateSubject = Consumer<ReservedOrderSnapshot> {
        showCurrencyDiscounts(it.reservedOrder, it.bonuses, it.sberMiles)
    }

    /**
     * Key must match the one written in newInstance; a missing id fails with the
     * NullPointerException below.
     */
    private fun readOrderId(): String {
        return requireArguments().getString("KEY_ORDER_ID")
            ?: throw NullPointerException("orderId contract is not satisfied")
    }

    /**
     * A missing or differently typed manifest makes this cast throw.
     */
    private fun readEventManifest(): EventSeanceSelectionManifest {
        return requireArguments().getSerializable("KEY_EVENT_MANIFEST") as EventSeanceSelectionManifest
    }

    /**
     * Loads the event image and builds a multi-line info text. The first line is the date and
     * time, the second the venue, and each seat gets its own line after that.
     */
    private fun bindOrderDetails(order: ReservedOrder) {
        val requireView = this@ImpressionsCheckoutFragment.requireView()
        val orderImage = requireView.findViewById<AppCompatImageView>(R.id.imageViewEvent)
        // The image is loaded with CenterCrop and RoundedCorners, in that order.
        val transformations = listOf(
            CenterCrop(),
            RoundedCorners(resources.getDimensionPixelSize(R.dimen.image_rounding_radius_small))
        )
        // The placeholder is shown while the image loads.
        orderImage.loadImage(
            order.eventImageLink,
            placeholderRes = R.drawable.bg_common_picture_placeholder,
            transformations = transformations
        )
        val bold = requireView().findViewById<AppCompatTextView>(R.id.ticketsCheckout_textEventName)
        bold.text = order.eventName
        val serial = requireView().findViewById<TextView>(R.id.textViewEventInfo)
        val sb = StringBuilder()
        val objArr = arrayOfNulls<Any>(2)
        // The date is shown only when it is present and parses with the DEFAULT pattern. Otherwise
        // formattedDate stays null and only the time is printed.
        val dateString = order.date
        var formattedDate: String? = null
        if (dateString != null) {
            val date = DateFormatter.parse(dateString, DatePattern.DEFAULT)
            if (date != null) {
                formattedDate =
                    DateFormatter.format(date, DatePattern.DAY_WITH_FULL_MONTH)
            }
        }
        objArr[0] = formattedDate
        objArr[1] = order.time

        // With a parsed date the line reads "<formatted date>, <time>"; without one it is just the
        // time.
        val dateTime = if (formattedDate != null) String.format("%s, %s", *objArr) else String.format("%s", objArr[1])

        // Trimming drops stray spaces around the date and time before the newline is added.
        sb.append(dateTime.trim())
        sb.append("\n")
        sb.append(order.venueName)
        sb.append("\n")
        for (nextSeat in order.seats) {
            // Seats with a sector use the three-argument template (sector, row, seat); the others
            // use row and seat only.
            if (nextSeat.seanceSector != null) {
                sb.append(
                    getString(
                        R.string.checkout_seat_with_sector_template,
                        nextSeat.seanceSector,
                        nextSeat.seanceRow,
                        nextSeat.seanceSeat
                    )
                )
            } else {
                sb.append(
                    getString(
                        R.string.checkout_seat_without_sector_template,
                        nextSeat.seanceRow,
                        nextSeat.seanceSeat
                    )
                )
            }
            sb.append("\n")
        }
        // Trimming removes the newline appended after the last seat. With no seats, it removes the
        // one after the venue.
        serial.text = sb.trim().toString()
    }

    /**
     * Email and full name are trimmed, but the phone is set as is and left to the phone mask. Each
     * setText fires the change handlers from initViews, which clears any errors on these fields.
     */
    private fun fillProfile(profile: Profile) {
        requireView().findViewById<AppCompatEditText>(R.id.editTextEmail).setText(
            profile.email.trim()
        )
        requireView().findViewById<AppCompatEditText>(R.id.editTextFullName).setText(
            profile.fullName.trim()
        )
        requireView().findViewById<AppCompatEditText>(R.id.editTextPhone).setText(profile.phone)
    }

    /**
     * Ensures that a selector view exists for each currency state given and updates it, shows or
     * hides that currency's discount row, and then recomputes the ticket subtotal and total. A
     * null state leaves that currency's view and row untouched.
     */
    private fun showCurrencyDiscounts(
        order: ReservedOrder,
        bonuses: CurrencyState.Bonuses?,
        miles: CurrencyState.SberMiles?
    ) {
        if (bonuses != null) {
            val bonusesResourcePack = checkoutResourceProvider.resolveResourcePack(bonuses)
            val existingView = bonusesView
            // A new view is created when none exists yet, or when the stored view is no longer a
            // child of the current container. That happens, for example, after the view hierarchy
            // is rebuilt and the old selector still belongs to the old layout.
            if (existingView == null || existingView.parent !== requireView().findViewById<LinearLayout>(R.id.ticketsCheckout_containerSelectorsProgram)) {
                val usageView = CurrencyUsageView(
                    context = requireContext(),
                    currencyState = bonuses,
                    singleCurrencyResourcePack = bonusesResourcePack,
                    currencyStateMutationConsumer = bonusesStateMutationConsumer
                )
                bonusesView = usageView
                val removeSomeCommonVisualContent = requireView().findViewById<LinearLayout>(R.id.ticketsCheckout_containerSelectorsProgram)
                removeSomeCommonVisualContent.addView(usageView)

                // A spacer is added only after the bonuses selector. It separates the bonuses
                // selector from anything added to the container after it.
                val counter = Space(requireContext())
                val indentSmall = counter.resources.getDimensionPixelSize(R.dimen.indent_less_than_normal)
                counter.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    indentSmall
                )
                removeSomeCommonVisualContent.addView(counter)
            } else {
                existingView.bind(bonuses)
            }
            // The row shows the savings rounded down and negated. For example, savings of 149.7
            // show as -149.0.
            if (bonuses.enabled && bonuses.selected > 0) {
                val subtotal = requireView().findViewById<SubtotalPartView>(R.id.subtotalViewDiscountByBonuses)
                subtotal.visibility = View.VISIBLE
                subtotal.setSubtotal(
                    getString(bonusesResourcePack.subtotalDescriptor),
                    -floor(bonuses.savings)
                )
            } else {
                val subtotal = requireView().findViewById<SubtotalPartView>(R.id.subtotalViewDiscountByBonuses)
                subtotal.visibility = View.GONE
            }
        }
        if (miles != null) {
            val sberMilesResourcePack =
                checkoutResourceProvider.resolveResourcePack(miles)
            val existingView = milesView
            if (existingView == null || existingView.parent !== requireView().findViewById<LinearLayout>(R.id.ticketsCheckout_containerSelectorsProgram)) {
                val usageView = CurrencyUsageView(
                    context = requireContext(),
                    currencyState = miles,
                    singleCurrencyResourcePack = sberMilesResourcePack,
                    currencyStateMutationConsumer = sberMilesStateMutationConsumer
                )
                milesView = usageView
                val removeSomeCommonVisualContent =
                    requireView().findViewById<LinearLayout>(R.id.ticketsCheckout_containerSelectorsProgram)
                removeSomeCommonVisualContent.addView(usageView)
            } else {
                existingView.bind(miles)
            }
            // Same rule as for bonuses: the row is shown only when miles are enabled and the
            // selected value is above 0.
            if (miles.enabled && miles.selected > 0) {
                val subtotal = requireView().findViewById<SubtotalPartView>(R.id.subtotalViewDiscountByMiles)
                subtotal.visibility = View.VISIBLE
                subtotal.setSubtotal(
                    getString(sberMilesResourcePack.subtotalDescriptor),
                    -floor(miles.savings)
                )
            } else {
                val subtotal = requireView().findViewById<SubtotalPartView>(R.id.subtotalViewDiscountByMiles)
                subtotal.visibility = View.GONE
            }
        }
        // A disabled or absent currency contributes 0 to the total.
        val bonusesEnabledSavings = bonuses?.takeIf { it.enabled }?.savings ?: 0.0f
        val milesEnabledSavings = miles?.takeIf { it.enabled }?.savings ?: 0.0f
        // The total uses the unrounded savings. For example, a price of 1000 with enabled bonus
        // savings of 149.7 and no miles gives 850.3.
        val orderCost = order.price.value
        val ticketsAmount = order.ticketsAmount
        // The plural form is chosen by ticketsAmount, which is also the number formatted into the
        // label.
        val qtyText =
            requireContext().resources.getQuantityString(R.plurals.tickets, ticketsAmount, ticketsAmount)
        val subtotal = requireView().findViewById<SubtotalPartView>(R.id.ticketsCheckout_subtotalTickets)
        subtotal.setSubtotal(qtyText, orderCost)
        val amountView = requireView().findViewById<PriceView>(R.id.ticketsCheckout_amount)
        // The total is formatted in rubles; null is passed as the first argument.
        amountView.formatPrice(
            null,
            orderCost - bonusesEnabledSavings - milesEnabledSavings,
            "RUB"
        )
    }

    /**
     * Sets the payment method icon and title. The withdrawal explanation and the terms consent
     * texts are each hidden when their resource is null and shown with that text otherwise.
     */
    private fun bindPaymentMethod(availability: CurrencyAvailability) {
        requireView().findViewById<AppCompatImageView>(R.id.ticketsCheckout_imageFavoriteEventIconPayCardLogo).setImageResource(
            availability.iconRes
        )
        val nameText = requireView().findViewById<AppCompatTextView>(R.id.ticketsCheckout_cardName)
        nameText.setText(availability.titleRes)
        val details = availability.withdrawalExplanationRes
        val cardDetails = requireView().findViewById<AppCompatTextView>(R.id.textViewCurrenciesUsageDescription)
        if (details == null) {
            cardDetails.visibility = View.GONE
        } else {
            val explainMoneyWithdrawal = requireView().findViewById<AppCompatTextView>(R.id.textViewCurrenciesUsageDescription)
            explainMoneyWithdrawal.setText(details)
            cardDetails.visibility = View.VISIBLE
        }
        val proofRes = availability.termsRes
        val proofsAreaDisclaimer = requireView().findViewById<AppCompatTextView>(R.id.textViewCurrenciesUsagePolicyConsent)
        if (proofRes != null) {
            proofsAreaDisclaimer.visibility = View.VISIBLE
            proofsAreaDisclaimer.setText(proofRes)
        } else {
            proofsAreaDisclaimer.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Stores both values under the keys that readOrderId and readEventManifest read back.
         * Changing a key on only one side makes those reads fail.
         */
        fun newInstance(
            orderId: String, eventSeanceSelectionManifest: EventSeanceSelectionManifest
        ): ImpressionsCheckoutFragment {
            return ImpressionsCheckoutFragment().apply {
                arguments = bundleOf(
                    "KEY_ORDER_ID" to orderId,
                    "KEY_EVENT_MANIFEST" to eventSeanceSelectionManifest
                )
            }
        }
    }
}
