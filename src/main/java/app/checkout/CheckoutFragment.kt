/*
 * Runs the product checkout screen. It reads the product and widget style from the fragment
 * arguments, and it waits for the bonus balance before building any controls. When the balance
 * arrives, it either shows an error (the price rounds below 1) or renders the preview and picks
 * one of two payment modes: bonuses only, or rubles with the bonus-to-ruble widget. The observable
 * quantity pushes each accepted count into quantityRelay, whose subscribers redraw the totals.
 * Checkbox, email, keyboard and currency streams together decide whether checkout is enabled.
 * placeOrder builds the order parameters and hands them to the view model, switching the button
 * into its loading state until a finish or error event restores it.
 */
package app.checkout

import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import kotlin.reflect.KProperty

import kotlinx.android.synthetic.main.fragment_product_checkout.*

import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.CheckoutOrderEvent
import ru.cynetro.syrovel.domain.entities.CheckoutProduct
import ru.cynetro.syrovel.domain.entities.PaymentsType
import ru.cynetro.syrovel.domain.entities.ProductType
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.toPlaceOrderParams
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R

import contexts.ArgumentDelegate
import contexts.withArgs
import app.deeplink.toFeatureScreen
import app.support.color
import app.support.combineLatest2
import app.support.dpToPx
import app.support.doubleOrDefault
import app.support.formatWithSpaces
import app.support.hideKeyboard
import app.support.insertInlineIcon
import app.support.isValidEmail
import app.support.makeClickable
import app.support.resolveMediaUrl
import app.support.setStatusBarColor
import app.support.setTextFromArray
import app.support.setTintColor
import app.support.tintBackground
import app.support.setTextColorRes
import app.support.showTooltip
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState

import bonus.rubl.BonusToRublCurrencyState
import bonus.rubl.BonusToRublView

class CheckoutFragment : BaseVmFragment<OrderCheckoutViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_product_checkout

    override fun getScreenName(): String = "CheckoutFragment"

    override fun getAnalyticsEventName(): String = "Checkout"

    override val viewModel: OrderCheckoutViewModel by lazy {
        obtainViewModel(OrderCheckoutViewModel::class.java)
    }

    /**
     * Reads the PRODUCT argument lazily; a value of another type throws ClassCastException here,
     * and a missing value fails at the non-null cast below.
     */
    private val product: CheckoutProduct by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value: Any? = thisRef.arguments?.get(PRODUCT)
        if (value != null && value !is CheckoutProduct) {
            throw ClassCastException("Property for $PRODUCT has different class type")
        }
        value as CheckoutProduct
    }

    /**
     * Unlike the product, an absent widget id falls back to MAIN, so only a value of the wrong
     * type fails.
     */
    private val widgetId: WidgetId by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value: Any? = thisRef.arguments?.get(WIDGET_ID) ?: WidgetId.MAIN
        if (value != null && value !is WidgetId) {
            throw ClassCastException("Property for $WIDGET_ID has different class type")
        }
        value as WidgetId
    }

    /**
     * Emitted by the order link in the email subtitle and bound to viewModel.closeEvents in
     * onAttach.
     */
    private val buttonRetryRelay = createRelay<Unit>()
    private val retryRelay = createRelay<String>()
    /**
     * Fed by adjustPaddingForKeyboard on every global layout pass, and read by both validation
     * streams to hide the email error while typing.
     */
    private val keyboardVisibleRelay = createRelay<Boolean>()
    /**
     * Created on the first showCurrencyWidget call and cleared in onDestroyView, so a recreated
     * view builds a new widget instead of rebinding one from the old layout.
     */
    private var bonusView: BonusToRublView? = null
    /**
     * Passed into BonusToRublView as its consumer; both bindProduct and bindEmailValidation read
     * it with a 15 ms debounce.
     */
    private val adjustCurrencyStateConsumer = observeEvents<BonusToRublCurrencyState>()
    /**
     * Carries every accepted quantity; mode-specific subscribers redraw totals from it and bonus
     * validation combines it.
     */
    private val quantityRelay = createRelay<Int>()
    /**
     * Keeps previewProduct from re-applying the product's template quantity when the balance is
     * delivered again.
     */
    private var isQuantityInitialFromTemplate = true

    // A zero quantity is rejected and the previous value is restored
    private var quantity: Int by Delegates.observable(1) { _, oldValue, newValue ->
        if (newValue == 0) {
            // The reassignment re-enters this observer with the old non-zero value, so the else
            // branch re-renders and re-emits the previous count.
            quantity = oldValue
        } else {
            // Minus is enabled above 1 and plus below 100; for example, at 100 the plus button is
            // styled disabled and setEnabled(false) blocks further taps.
            btnCounterMinus.styleCounterButton(newValue > 1, widgetId)
            btnCounterPlus.styleCounterButton(newValue < 100, widgetId)
            tvCounter?.text = newValue.formatWithSpaces()
            quantityRelay.accept(newValue)
        }
    }

    /**
     * Remembers the title set by applyPaymentMode so showButtonIdle can restore it after
     * showLoadingState blanked it.
     */
    private var buttonText = ""

    /**
     * Added in onStart and removed in onStop, so keyboard checks only run while the fragment is
     * started.
     */
    private val keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
        adjustPaddingForKeyboard()
    }

    private val balanceConsumer = Consumer<Balance> { onBalanceLoaded() }

    private val loadStateConsumer = Consumer<LoadState> { onLoadStateChanged(it) }

    /**
     * Falls back to a zero balance when no data is loaded and rounds fractional bonuses, e.g.
     * 149.6 becomes 150.
     */
    private val bonusBalance: Int
        get() = viewModel.balanceData.getData()
                .getOrDefault(Balance(0, null))
                .bonuses
                .doubleOrDefault(0.0)
                .roundToInt()

    /**
     * Bonuses still needed when the balance falls short: with balance 300 and total 500 this gives
     * 200; when the balance covers the total it is the whole total.
     */
    private val bonusesForPayment: Int
        get() = if (hasEnoughAvailableBonuses) totalPrice else totalPrice - bonusBalance

    /**
     * The unit price rounded to whole units, with 0 when it cannot be read as a number.
     */
    private val price: Int get() = product.price.doubleOrDefault(0.0).roundToInt()

    private val hasEnoughAvailableBonuses: Boolean get() = bonusBalance >= totalPrice

    /**
     * Recomputed on each read, e.g. quantity 3 at price 250 gives 750.
     */
    private val totalPrice: Int get() = quantity * price

    companion object {

        /**
         * Stores both values as serializable arguments read back by the product and widgetId
         * delegates, then wraps the fragment with toFeatureScreen.
         */
        fun newInstance(checkoutProduct: CheckoutProduct, widgetId: WidgetId) =
                CheckoutFragment().withArgs {
                    putSerializable(PRODUCT, checkoutProduct)
                    putSerializable(WIDGET_ID, widgetId)
                }.toFeatureScreen()

        private const val PRODUCT = "ARG_CHECKOUT_PRODUCT"
        private const val WIDGET_ID = "ARG_WIDGET_ID"
    }

    override fun onAttach(viewModel: OrderCheckoutViewModel) {

        // Toolbar navigation taps are routed to the base class's refresh consumer.
        toolbar.navigationClicks().bindConsumer(refreshConsumer())

        viewModel.finishEvents.bindObservableFn { showButtonIdle() }

        // Each balance emission runs onBalanceLoaded, which builds the whole product UI, so no
        // payment controls exist before this fires.
        viewModel.balanceData.getData().bindStateConsumer(balanceConsumer)
        viewModel.balanceData.state.bindStateConsumer(loadStateConsumer)

        viewModel.balanceData.error.bindObservableFn { loadError ->
            errorManager.sendError(MetricaErrorSignature.checkoutFragmentBalanceResult, loadError)
        }

        // Invoice loading drives the same screen-level state handler as the balance, plus the
        // inline loading message.
        viewModel.invoicesResult.state.bindStateFn { state ->
            tvLoadStateMessage.isVisible = state.isLoading()
            loadStateConsumer.accept(state)
        }

        // Views are only touched while the fragment is added; the error is reported to
        // errorManager either way.
        viewModel.invoicesResult.error.bindObservableFn { loadError ->
            if (isAdded) {
                showButtonIdle()
                // An empty message keeps whatever text errorDescription already had.
                if (loadError.message.isNotEmpty()) errorDescription.text = loadError.message
            }
            errorManager.sendError(MetricaErrorSignature.checkoutFragmentStatusOrderResult, loadError)
        }

        viewModel.placeOrderResult.error.bindObservableFn { loadError ->
            if (isAdded) {
                showButtonIdle()
                errorConsumer().accept(loadError)
            }
        }

        retryRelay.bindTo(viewModel.orderIdEvents)
        buttonRetryRelay.bindTo(viewModel.closeEvents)

        // The retry button on the error view asks the view model to refresh.
        buttonRetry.clicks().bindTo(viewModel.refreshEvents)
    }

    override fun onShow(viewModel: OrderCheckoutViewModel) {
        // Starts checkout with the product's type, order id and analytics parameters each time the
        // screen is shown.
        viewModel.startCheckout(product.type, product.orderId, product.appmetricaOrderParams)
    }

    override fun onDestroyView() {
        bonusView = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        requireView().viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
    }

    override fun onStop() {
        // The view may already be gone by onStop, so keyboard hiding and listener removal are
        // skipped then.
        view?.let {
            hideKeyboard(it)
            it.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
        }
        super.onStop()
    }

    override fun initViews(view: View) {
        viewRetryWrapper.isVisible = true
        setupCounterStyle(widgetId)
        initStatusBar()
    }

    private fun initStatusBar() {
        setStatusBarColor(toolbar, R.color.status_bar_sales)
    }

    /**
     * Minus starts disabled and plus enabled, matching the initial quantity of 1; widget ids other
     * than MAIN and SALES keep the default styling.
     */
    private fun setupCounterStyle(widgetId: WidgetId) {
        when (widgetId) {
            WidgetId.MAIN -> {
                btnCheckout.backgroundTintList =
                        context?.let { ContextCompat.getColorStateList(it, R.color.button_primary) }
                btnCounterMinus.styleCounterButton(false, widgetId)
                btnCounterPlus.styleCounterButton(true, widgetId)
            }
            WidgetId.SALES -> {
                btnCheckout.backgroundTintList =
                        context?.let { ContextCompat.getColorStateList(it, R.color.button_pumpkin) }
                btnCounterMinus.styleCounterButton(false, widgetId)
                btnCounterPlus.styleCounterButton(true, widgetId)
            }
            else -> Unit
        }
    }

    /**
     * Disabled buttons get a grey background and a multiplied dark filter; enabled buttons get the
     * green or orange scheme of the widget, and any other id only changes the enabled flag.
     */
    private fun AppCompatImageButton.styleCounterButton(isEnabled: Boolean, widgetId: WidgetId) {
        if (!isEnabled) {
            tintBackground(R.color.grey_button_light)
            setColorFilter(color(R.color.black_20), PorterDuff.Mode.MULTIPLY)
        } else {
            when (widgetId) {
                WidgetId.MAIN -> {
                    setBackgroundResource(R.drawable.bg_purchase_counter_green)
                    tintBackground(R.color.shamrock_very_white)
                    setTintColor(R.color.shamrock)
                }
                WidgetId.SALES -> {
                    setBackgroundResource(R.drawable.bg_purchase_counter_orange)
                    tintBackground(R.color.macaroni_and_cheese)
                    setTintColor(R.color.pumpkin_orange)
                }
                else -> Unit
            }
        }
        setEnabled(isEnabled)
    }

    /**
     * Bonus mode links one phrase to the rules page, while ruble mode links two phrases: an
     * external offer page and a write-off rules page. Each link does nothing when its URL is null.
     */
    private fun setupDisclaimer(paymentType: PaymentsType) {
        tvDisclaimer.movementMethod = LinkMovementMethod.getInstance()
        when (paymentType) {
            PaymentsType.BON -> tvDisclaimer.setTextFromArray(R.array.product_checkout_disclaimer) { text ->
                makeClickable(text, getString(R.string.product_checkout_disclaimer_contract_rules_bon)) {
                    product.rules?.let { viewModel.webUrlEvents.accept(it) }
                }
            }
            PaymentsType.RUB -> tvDisclaimer.setTextFromArray(R.array.product_checkout_disclaimer_contract) { text ->
                makeClickable(text, getString(R.string.product_checkout_disclaimer_contract_offer_rub)) {
                    product.oferta?.let { viewModel.externalUrlEvents.accept(it) }
                }
                makeClickable(text, getString(R.string.product_checkout_disclaimer_contract_rules_rub)) {
                    product.writeOffRules?.let { viewModel.webUrlEvents.accept(it) }
                }
            }
            else -> Unit
        }
    }

    /**
     * Gift certificates use their own link phrase and text array, while every other product type
     * uses the generic "my orders" wording.
     */
    private fun setupEmailSubtitle() {
        tvEmailSubTitle.movementMethod = LinkMovementMethod.getInstance()

        val orderMessage: Int
        val orderMessageLinks: Int
        if (product.type == ProductType.GIFT_CERTIFICATE) {
            orderMessage = R.string.main_certificate_level_orders
            orderMessageLinks = R.array.product_certificate_checkout_to_my_orders
        } else {
            orderMessage = R.string.main_level_orders
            orderMessageLinks = R.array.product_checkout_to_my_orders
        }

        tvEmailSubTitle.setTextFromArray(orderMessageLinks) { text ->
            makeClickable(text, getString(orderMessage)) {
                // Tapping the orders link emits on buttonRetryRelay, which onAttach bound to
                // viewModel.closeEvents.
                buttonRetryRelay.accept(Unit)
            }
        }
    }

    /**
     * Undoes showLoadingState. Re-emitting the quantity lets the quantityRelay subscribers
     * recompute texts and, in bonus mode, re-run validation, which restyles the minus button and
     * decides whether checkout is enabled again.
     */
    private fun showButtonIdle() {
        btnCheckout.isEnabled = true
        tvBtnTitle.text = buttonText
        llBtnPriceContent.isVisible = true
        cbEmail.isEnabled = true
        cbDisclaimer.isEnabled = true
        pbBtnLoading.isVisible = false
        btnCounterPlus.styleCounterButton(quantity < 100, widgetId)
        quantityRelay.accept(quantity)
    }

    /**
     * Making pbBtnLoading visible also fails the isGone checks in both validation streams and in
     * applyPaymentMode, so checkout stays disabled and the title stays blank until showButtonIdle.
     */
    private fun showLoadingState() {
        btnCheckout.isEnabled = false
        tvBtnTitle.text = ""
        llBtnPriceContent.isVisible = false
        btnCounterMinus.styleCounterButton(false, widgetId)
        btnCounterPlus.styleCounterButton(false, widgetId)
        cbEmail.isEnabled = false
        cbDisclaimer.isEnabled = false
        pbBtnLoading.isVisible = true
    }

    /**
     * Shown instead of the product when the price rounds below 1; onLoadStateChanged then leaves
     * this state untouched.
     */
    private fun showErrorState() {
        nsvContent.isVisible = false
        viewError.isVisible = true
        showErrorSnackbar(R.string.product_checkout_error_price_snackbar)
    }

    private fun onLoadStateChanged(loadState: LoadState?) {
        // Without a payable amount, load-state changes are ignored, so they cannot hide the error
        // view shown by showErrorState.
        if (!hasPayableAmount) return

        when (loadState) {
            LoadState.LOADING -> {
                appBarLayout.isVisible = false
                pbLoading.isVisible = true
                nsvContent.isVisible = false
                viewError.isVisible = false
            }
            LoadState.SUCCESS -> {
                appBarLayout.isVisible = true
                pbLoading.isVisible = false
                nsvContent.isVisible = true
                viewError.isVisible = false
            }
            LoadState.FAILURE -> {
                appBarLayout.isVisible = false
                pbLoading.isVisible = false
                nsvContent.isVisible = false
                viewError.isVisible = true
            }
            else -> Unit
        }
    }

    /**
     * A price of 0.4 rounds to 0 and is not payable, while 0.6 rounds to 1 and is.
     */
    private val hasPayableAmount: Boolean
        get() = product.price.toDouble().roundToInt() >= 1

    /**
     * Ruble mode: starts with the ruble layout, then lets the currency widget switch to bonus
     * layout when the bonuses cover everything.
     */
    private fun bindProduct(product: CheckoutProduct) {
        bindEmailValidation()
        rlPaymentInfoContent.isVisible = true
        llPaymentControlContent.isVisible = true
        llOrderTotalContent.isVisible = true

        applyPaymentMode(false)

        btnCheckout.setOnClickListener {
            // Nothing is ordered when the product has no RUB payment code.
            product.payments?.RUB?.let {
                placeOrder(PaymentsType.parseCurrency(it))
            }
        }

        // On each new quantity, the ruble line and plural title are redrawn and the currency
        // widget gets a fresh balance, price and total.
        quantityRelay.subscribe { newValue ->
            setOffersText(tvOrderWithdrawalRubTitle, newValue)
            tvOrderWithdrawalRub.text = totalPrice.formatWithSpaces()
            showCurrencyWidget(BonusToRublCurrencyState(bonusBalance, price, totalPrice))
        }.addDisposable()

        ivPaymentInfo.setOnClickListener {
            it.showTooltip(message = getString(R.string.product_checkout_info), outsideTouch = true)
        }

        // The widget's state is debounced by 15 ms. A pendingAmount from it is written back
        // through the quantity observer, and the layout switches to bonus mode only when the box
        // is checked and nothing is left to pay in rubles.
        adjustCurrencyStateConsumer.debounce(15L, TimeUnit.MILLISECONDS).subscribeTo { state ->
            tvOrderTotalWithdrawalRub.text = state.rubAmount.formatWithSpaces()
            tvOrderWithdrawalBon.text = state.bonusAmount.formatWithSpaces()
            state.pendingAmount?.let { quantity = it }
            updateOrderColors(state.isMinSumVisible)
            applyPaymentMode(state.isChecked && state.rubAmount == 0)
        }
        // Shows the widget once with the current values, before any quantity change occurs.
        showCurrencyWidget(BonusToRublCurrencyState(bonusBalance, price, totalPrice))
    }

    private fun previewProduct(product: CheckoutProduct) {
        llPreviewContent.isVisible = true
        loadPreviewImage(product.detailImage)

        tvPreviewDescription.text = product.description

        // The quantity from the product is applied only once
        if (isQuantityInitialFromTemplate) {
            // Applies the template quantity by stepping up from 1, so each step passes through the
            // observer; a product quantity of 3 runs twice, taking quantity 1→2→3, and null or 1
            // runs zero times.
            for (i in 1 until (product.quantity ?: 1)) {
                quantity++
            }
            isQuantityInitialFromTemplate = false
        }

        btnCounterMinus.setOnClickListener {
            // The event is sent before the change, so it carries the quantity and total from
            // before the tap.
            sendCheckoutEvent()
            quantity--
        }

        btnCounterPlus.setOnClickListener {
            sendCheckoutEvent()
            quantity++
        }

        // Stays disabled until a validation stream emits and decides otherwise.
        btnCheckout.isEnabled = false
        rlCountContent.isVisible = true
        tvCounter.text = quantity.toString()

        if (!product.customerEmail.isNullOrBlank()) {
            etEmail.setText(product.customerEmail)
            cbEmail.isChecked = true
        }

        etEmail.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                view.clearFocus()
            }
            // Returning false leaves the editor action to default handling after the focus is
            // cleared.
            false
        }

        val payments = product.payments
        // No payment options, or bonuses without rubles, selects bonus-only mode; any RUB option
        // selects ruble mode.
        if (payments == null || (payments.BON != null && payments.RUB == null)) {
            bindBonusPayment(product)
        } else {
            bindProduct(product)
        }
    }

    private fun loadPreviewImage(url: String?) {
        // The media URL is resolved against the image's context, then center-cropped with 6 dp
        // rounded corners and a placeholder while loading.
        Glide.with(ivPreviewImage.context)
                .load(resolveMediaUrl(url, ivPreviewImage.context))
                .placeholder(R.drawable.bg_common_picture_placeholder)
                .transform(CenterCrop(), RoundedCorners(6.dpToPx()))
                .into(ivPreviewImage)
    }

    private fun bindEmailValidation() {
        // The lambda gets the latest values of the two checkboxes, the email text, the debounced
        // currency state and keyboard visibility, and recomputes button and error state on every
        // change.
        combineLatest2(
                cbEmail.checkedChanges(),
                etEmail.textChanges(),
                cbDisclaimer.checkedChanges(),
                adjustCurrencyStateConsumer.debounce(15L, TimeUnit.MILLISECONDS),
                keyboardVisibleRelay
        ).subscribe { (emailChecked, email, disclaimerChecked, currencyState, keyboardVisible) ->
            val emailValid = email.isValidEmail()
            // A visible minimum-sum notice counts as over the limit; a null state counts as within
            // it.
            val isOverLimit = currencyState?.isMinSumVisible ?: false
            // For example: disclaimer checked, not loading, email unchecked and no notice enables
            // the button; checking email with an invalid address disables it.
            btnCheckout.isEnabled = disclaimerChecked
                    && pbBtnLoading.isGone
                    && ((emailChecked && emailValid) || !emailChecked)
                    && !isOverLimit
            btnCounterMinus.styleCounterButton(quantity != 1, widgetId)
            tilEmail.isVisible = emailChecked
            // The invalid-email error appears only once the keyboard is hidden.
            val showEmailError = !emailValid && emailChecked && !keyboardVisible
            tvEmailInvalid.isVisible = showEmailError
            setEmailStroke(tilEmail, showEmailError)
        }
                .addDisposable()
    }

    /**
     * Bonus-only mode: validation depends on the balance covering the total, with no currency
     * widget.
     */
    private fun bindBonusPayment(product: CheckoutProduct) {
        bindBonusValidation()
        applyPaymentMode(true)

        btnCheckout.setOnClickListener {
            // Uses the product's BON code when present, otherwise falls back to PaymentsType.BON.
            product.payments?.BON
                    ?.let {
                        placeOrder(PaymentsType.parseCurrency(it))
                    }
                    ?: placeOrder(PaymentsType.BON)
        }

        quantityRelay.subscribe { newValue ->
            tvBtnPrice?.text = totalPrice.formatWithSpaces()
            setOffersText(tvOrderWithdrawalBonTitle, newValue)
            tvOrderWithdrawalBon.text = totalPrice.formatWithSpaces()
        }.addDisposable()
        // Emits the current quantity at once, so texts and the combined validation have a value
        // before the first counter tap.
        quantityRelay.accept(quantity)
    }

    /**
     * Toggles the ruble rows and picks the button title and price icon for the mode, then redraws
     * the totals, disclaimer and email subtitle.
     */
    private fun applyPaymentMode(isBonusValidationMode: Boolean) {
        rlOrderWithdrawalRubContent.isVisible = !isBonusValidationMode
        llOrderTotalContent.isVisible = !isBonusValidationMode

        // While loading, the blank title and hidden price content from showLoadingState are left
        // as they are.
        if (pbBtnLoading.isGone) {
            buttonText = getString(
                    when {
                        isBonusValidationMode -> R.string.product_checkout_buy
                        else -> R.string.product_checkout_to_payment
                    }
            )
            tvBtnTitle.text = buttonText
            llBtnPriceContent.isVisible = true
            tvBtnPrice.isVisible = isBonusValidationMode
            ivBtnCurrency.isVisible = isBonusValidationMode
        }

        when {
            isBonusValidationMode -> {
                setOffersText(tvOrderWithdrawalBonTitle, quantity)
                tvOrderWithdrawalBon.text = totalPrice.formatWithSpaces()
                tvBtnPrice.text = totalPrice.formatWithSpaces()
                setupDisclaimer(PaymentsType.BON)
            }
            else -> {
                setOffersText(tvOrderWithdrawalRubTitle, quantity)
                tvOrderWithdrawalRub.text = totalPrice.formatWithSpaces()
                tvBtnPrice.text = totalPrice.formatWithSpaces()
                // In ruble mode this title holds fixed write-off wording instead of a quantity
                // plural.
                tvOrderWithdrawalBonTitle.setText(R.string.product_checkout_write_off_amount_bonuses)
                setupDisclaimer(PaymentsType.RUB)
            }
        }

        setupEmailSubtitle()
    }

    /**
     * Combines the same form inputs as bindEmailValidation but with quantity in place of currency
     * state, since bonus mode is limited by the balance.
     */
    private fun bindBonusValidation() {
        combineLatest2(
                cbEmail.checkedChanges(),
                etEmail.textChanges(),
                cbDisclaimer.checkedChanges(),
                quantityRelay,
                keyboardVisibleRelay
        ).subscribe { (emailChecked, email, disclaimerChecked, newQuantity, keyboardVisible) ->
            val emailValid = email.isValidEmail()
            btnCheckout.isEnabled = disclaimerChecked
                    && pbBtnLoading.isGone
                    && ((emailChecked && emailValid) || !emailChecked)
                    && hasEnoughAvailableBonuses
            // With balance 300 and total 500, this shows the shortfall of 200; once the balance
            // covers the total, the text is hidden.
            tvOrderWithdrawalBonError.updateBonusesError(
                    threshold = bonusesForPayment,
                    condition = !hasEnoughAvailableBonuses)
            btnCounterMinus.styleCounterButton(newQuantity != 1, widgetId)
            // Plus stays enabled only while the current total is covered by bonuses.
            btnCounterPlus.styleCounterButton(hasEnoughAvailableBonuses, widgetId)
            tilEmail.isVisible = emailChecked
            val showEmailError = !emailValid && emailChecked && !keyboardVisible
            tvEmailInvalid.isVisible = showEmailError
            setEmailStroke(tilEmail, showEmailError)
        }
                .addDisposable()
    }

    private fun sendCheckoutEvent() {
        viewModel.checkoutEvents.accept(CheckoutOrderEvent(
                product.description,
                quantity,
                totalPrice,
                product.giftId))
    }

    private fun placeOrder(type: PaymentsType) {
        showLoadingState()

        // Bonus orders pass the absolute total. Ruble orders take the bonus and ruble split from
        // the currency widget's state, and any other type uses default parameters.
        val params = when (type.type) {
            PaymentsType.BON.type -> product.toPlaceOrderParams(
                    quantity = quantity,
                    customerEmail = etEmail.text.toString(),
                    paySystemCode = type,
                    goal_type = abs(totalPrice)
            )
            PaymentsType.RUB.type -> bonusView?.let {
                product.toPlaceOrderParams(
                        quantity = quantity,
                        customerEmail = etEmail.text.toString(),
                        paySystemCode = type,
                        goal_type = abs(it.currencyState.bonusAmount),
                        children_count = abs(it.currencyState.rubAmount)
                )
            }
            else -> product.toPlaceOrderParams()
        }

        viewModel.placeOrderParamsEvents.accept(params!!)
    }

    private fun setOffersText(view: TextView, count: Int) {
        val pluralsId = when (product.type) {
            ProductType.COUPON -> R.plurals.coupon_offers
            ProductType.GIFT_CERTIFICATE -> R.plurals.gift_certificate_offers
            else -> R.plurals.product_offers
        }
        // The count both selects the plural form and fills its placeholder, e.g. 3 yields the form
        // for three offers.
        view.text = resources.getQuantityString(pluralsId, count, count)
    }

    private fun TextView.updateBonusesError(
            threshold: Int,
            condition: Boolean
    ) {
        isVisible = condition
        // The text is rebuilt on every call, even when it is hidden, and its #BON# marker is
        // handed to insertInlineIcon in salmon.
        text = context.getString(R.string.product_checkout_not_enough_pay_in_bonuses, threshold.formatWithSpaces())
        insertInlineIcon("#BON#", colorRes = R.color.salmon)
    }

    private fun setEmailStroke(layout: TextInputLayout, isError: Boolean) {
        // A red bottom stroke marks an invalid email; otherwise the plain stroke is restored.
        layout.background = drawable(
                if (isError) R.drawable.bg_bottom_stroke_red else R.drawable.bg_bottom_stroke
        )
    }

    private fun drawable(id: Int): Drawable? = ContextCompat.getDrawable(requireContext(), id)

    /**
     * An explicit colorRes overrides the state; otherwise grey means disabled and black means
     * enabled, applied with SRC_ATOP.
     */
    private fun AppCompatImageView.applyDisabledTint(isDisabled: Boolean, colorRes: Int? = null) {
        setColorFilter(
                color(colorRes ?: if (isDisabled) R.color.apollo_grey else R.color.black),
                PorterDuff.Mode.SRC_ATOP
        )
    }

    private fun TextView.applyDisabledTextColor(isDisabled: Boolean, colorRes: Int? = null) {
        setTextColorRes(colorRes ?: if (isDisabled) R.color.apollo_grey else R.color.black)
    }

    /**
     * Greys out every order summary row while the currency widget reports its minimum-sum notice.
     */
    private fun updateOrderColors(isDisabled: Boolean) {
        tvOrderTitle.applyDisabledTextColor(isDisabled)
        tvOrderWithdrawalRubTitle.applyDisabledTextColor(isDisabled)
        tvOrderWithdrawalRub.applyDisabledTextColor(isDisabled)
        ivOrderWithdrawalRub.applyDisabledTint(isDisabled)
        ivOrderWithdrawalRubBon.applyDisabledTint(isDisabled)
        tvOrderWithdrawalBonTitle.applyDisabledTextColor(isDisabled)
        tvOrderTotalTitle.applyDisabledTextColor(isDisabled)
        tvOrderTotalWithdrawalRub.applyDisabledTextColor(isDisabled)
        ivOrderTotalWithdrawalRub.applyDisabledTint(isDisabled)
    }

    /**
     * The first call creates the widget and adds it to the payment controls; later calls rebind
     * the existing widget.
     */
    private fun showCurrencyWidget(state: BonusToRublCurrencyState) {
        val view = bonusView
        if (view == null) {
            bonusView = BonusToRublView(
                    requireContext(),
                    currencyState = state,
                    adjustCurrencyStateConsumer = adjustCurrencyStateConsumer
            )
            llPaymentControlContent.addView(bonusView)
        } else {
            view.bindCurrencyState(state)
        }
    }

    /**
     * Runs on each balance emission, so the preview and mode bindings are set up again every time
     * the balance reloads.
     */
    private fun onBalanceLoaded() {
        if (hasPayableAmount) {
            previewProduct(product)
        } else {
            showErrorState()
        }
    }

    // Pads the root view by the keyboard height and reports whether the keyboard is shown
    private fun adjustPaddingForKeyboard() {
        val rootView = view ?: return

        val frame = Rect()
        rootView.getWindowVisibleDisplayFrame(frame)
        val screenHeight = rootView.context.resources.displayMetrics.heightPixels
        // The keyboard height is the part of the screen below the visible frame, e.g. screen
        // height 2000 with frame bottom 1200 gives 800 px of padding.
        val keypadHeight = screenHeight - frame.bottom

        if (keypadHeight != 0) {
            // Padding is only reset when it changes, which avoids relayout loops from this global
            // layout listener.
            if (rootView.paddingBottom != keypadHeight) {
                rootView.setPadding(0, 0, 0, keypadHeight)
            }
        } else if (rootView.paddingBottom != keypadHeight) {
            rootView.setPadding(0, 0, 0, 0)
        }

        // Compares the whole window's height with the visible frame; a gap above 200 dp counts as
        // the keyboard being shown.
        val heightDiff = rootView.rootView.height - (frame.bottom - frame.top)
        keyboardVisibleRelay.accept(heightDiff > 200.dpToPx())
    }
}
