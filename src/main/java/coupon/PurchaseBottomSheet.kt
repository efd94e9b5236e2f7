/*
 * Presents a coupon purchase as a bottom sheet with two modes: a summary where the user sets a
 * quantity and sees the total, and a checkout form for phone, email and a disclaimer checkbox.
 * Factory.create stores every input in the fragment arguments, onCreate copies them into fields,
 * and onViewCreated wires the views and tints them for the widget. In summary mode Continue opens
 * the form, emits the current order on prefillObservable and logs an add_to_cart event. In form
 * mode Continue emits the order on submitObservable and shows a progress state. Dismissing while
 * isFormMode is set goes back to the summary instead of closing, and showError, hideProcessing and
 * resetFormMode are public so outside code can act on the sheet.
 */
package coupon

import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import app.analytics4.Analytics
import app.support.*
import ru.melrano.syrovel.R.id as ViewIds
import io.reactivex.Observable
import javax.inject.Inject
import kotlin.properties.Delegates
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.interactor.order.PlaceOrderUseCase
import ru.cynetro.syrovel.presentation.views.MaskTemplates
import ru.melrano.syrovel.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges

class PurchaseBottomSheet : SuperBottomSheetFragment() {
    companion object Factory {
        /**
         * Builds the sheet with all inputs in its arguments Bundle, under the same keys onCreate
         * reads back. Keeping them in arguments rather than in constructor fields lets a recreated
         * fragment restore them. Email, phone and rules may be stored as null.
         */
        fun create(
                couponId: Long,
                couponDescription: String,
                couponPrice: Double,
                customerEmail: String?,
                customerPhone: String?,
                productId: Long,
                productName: String,
                widgetId: String,
                rules: String?) =
                PurchaseBottomSheet().apply {
                    arguments = androidx.core.os.bundleOf(
                            "ARGUMENT_COUPON_ID" to couponId,
                            "ARGUMENT_COUPON_DESCRIPTION" to couponDescription,
                            "ARGUMENT_COUPON_PRICE" to couponPrice,
                            "ARGUMENT_CUSTOMER_EMAIL" to customerEmail,
                            "ARGUMENT_CUSTOMER_PHONE" to customerPhone,
                            "ARGUMENT_PRODUCT_ID" to productId,
                            "ARGUMENT_PRODUCT_NAME" to productName,
                            "ARGUMENT_WIDGET_ID" to widgetId,
                            "ARGUMENT_RULES" to rules
                    )
                }
    }

    private val dialogHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.mail_confirmed_sheet_dialog_height)
    }

    /**
     * The relay is serialized, so accept calls from different threads reach subscribers one at a
     * time. A PublishRelay replays nothing, so only a subscriber attached before submitOrder runs
     * receives the order.
     */
    private val submitRelay = com.jakewharton.rxrelay2.PublishRelay.create<PlaceOrderUseCase.Params>().toSerialized()
    /**
     * Exposed as a plain Observable so outside code can subscribe but cannot push values.
     */
    val submitObservable: Observable<PlaceOrderUseCase.Params> get() = submitRelay

    /**
     * Emits once each time the form opens, with the email taken from the email field at that
     * moment.
     */
    private val prefillRelay = com.jakewharton.rxrelay2.PublishRelay.create<PlaceOrderUseCase.Params>().toSerialized()
    val prefillObservable: Observable<PlaceOrderUseCase.Params> get() = prefillRelay

    /**
     * Both callbacks default to no-ops. The disclaimer links read these properties when tapped,
     * not when bindViews runs, so assigning them after the view is created still takes effect.
     */
    var onRulesClick: (String) -> Unit = {}
    var onTermsClick: () -> Unit = {}

    /**
     * disposables is never reassigned. formDisposables is replaced on every form entry. onDestroy
     * clears both.
     */
    private val disposables = CompositeDisposable()
    private var formDisposables = CompositeDisposable()
    private var onDestroyCallback: () -> Unit = {}

    /**
     * Last measured content height, 0 until a global layout listener has run. showSummary restores
     * the peek and minimum height from it after form mode changed them.
     */
    private var sheetHeight: Int = 0
    private var wasPaused: Boolean = false

    /**
     * These defaults hold only until onCreate overwrites them from the arguments.
     */
    private var couponId: Long = 0
    private var couponDescription: String = ""
    private var couponPrice: Double = 0.0
    private var customerEmail: String? = null
    private var customerPhone: String? = null
    private var productId: Long = 0
    private var productName: String = ""
    private var widgetId: String = WidgetId.MAIN.id
    private var rules: String = ""

    @Inject
    lateinit var analyticsHelper: Analytics

    /**
     * Every assignment refreshes the quantity label and the total. For example, couponPrice 150.0
     * and quantity 3 show 450.0 through formatWithSpaces. Decreasing from 1 to 0 shows 0 and then
     * dismisses the sheet, so it never stays open below 1. When there is no view, only the dismiss
     * check runs.
     */
    private var quantity: Int by Delegates.observable(1) { _, _, newValue ->
        view?.findViewById<AppCompatTextView>(ViewIds.textViewQuantity)?.text = newValue.toString()
        view?.findViewById<TextView>(ViewIds.textViewTotalPrice)?.text = (newValue * couponPrice).formatWithSpaces()
        if (newValue < 1) {
            dismiss()
        }
    }

    /**
     * Set by showCheckoutForm. Cleared by the close button, submitOrder, resetFormMode and
     * onDismiss. onDismiss reads it to choose between going back to the summary and really
     * closing.
     */
    private var isFormMode: Boolean = false

    /**
     * Injection runs before anything else, so analyticsHelper is set before showCheckoutForm logs
     * with it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dagger.android.support.AndroidSupportInjection.inject(this)
        val args = arguments
        couponId = args.getLongArgument("ARGUMENT_COUPON_ID")
        couponDescription = args.getStringArgument("ARGUMENT_COUPON_DESCRIPTION")
        couponPrice = args.getDoubleArgument("ARGUMENT_COUPON_PRICE")
        customerEmail = args.getNullableStringArgument("ARGUMENT_CUSTOMER_EMAIL")
        customerPhone = args.getNullableStringArgument("ARGUMENT_CUSTOMER_PHONE")
        productId = args.getLongArgument("ARGUMENT_PRODUCT_ID")
        productName = args.getStringArgument("ARGUMENT_PRODUCT_NAME")
        widgetId = args.getStringArgument("ARGUMENT_WIDGET_ID")
        rules = args.getStringArgument("ARGUMENT_RULES")
    }

    /**
     * The result of super.onCreateView is discarded. The layout is inflated without attaching it,
     * because the fragment attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_purchase, container, false)
    }

    /**
     * The form subscription is cleared here, so it stops touching views once the fragment is gone.
     * clear() leaves both containers usable.
     */
    override fun onDestroy() {
        onDestroyCallback()
        formDisposables.clear()
        disposables.clear()
        super.onDestroy()
    }

    override fun animateCornerRadius(): Boolean = false

    override fun animateStatusBar(): Boolean = false

    override fun getCornerRadius(): Float = resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    /**
     * With the sheet not forced open, its height comes from the peek and minimum heights set by
     * the layout listeners below.
     */
    override fun isSheetAlwaysExpanded(): Boolean = false

    /**
     * This records that the sheet went through onPause, so the next onResume re-measures the height once and
     * then clears the mark.
     */
    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    /**
     * The height is measured again only after a pause. The first resume relies on the listener
     * added in bindViews.
     */
    override fun onResume() {
        super.onResume()
        if (wasPaused) {
            setupSheetHeight()
            wasPaused = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()

        applyWidgetTheme(widgetId)

        // SRC_IN replaces the spinner's colors with white and keeps its alpha.
        requireView().findViewById<ProgressBar>(ViewIds.progressBar).indeterminateDrawable.setColorFilter(resources.getColorCompat(R.color.white), PorterDuff.Mode.SRC_IN)

        requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextEmail).setNumberInputFont(context)
    }

    /**
     * In form mode the dismiss is taken over: the flag is cleared, the summary is restored,
     * onStart is called again and the height is re-measured, and super is not called, so the
     * dialog stays open. Paths that clear isFormMode first, such as the close button and
     * submitOrder, fall through to super and close the sheet.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (isFormMode) {
            isFormMode = false
            showSummary()
            onStart()
            setupSheetHeight()
        } else {
            super.onDismiss(dialog)
        }
    }

    /**
     * Does nothing when the fragment has no view.
     */
    fun showError(error: String) {
        view?.let { it.showSnackbar(error, Snackbar.LENGTH_SHORT) }
    }

    /**
     * Changes only the flag and no views, so the next dismiss closes the sheet instead of
     * returning to the summary.
     */
    fun resetFormMode() {
        isFormMode = false
    }

    /**
     * The sheet is set to skip the collapsed state and expanded first. Then a one-shot listener
     * waits for a layout pass in which the content has a non-zero size. It copies that height into
     * the minimum height, the peek height and sheetHeight, then expands again. Each call adds one
     * listener, which removes itself after its first successful run.
     */
    private fun setupSheetHeight() {
        BottomSheetBehaviorHelper.getBottomSheetBehavior(this@PurchaseBottomSheet).skipCollapsed = true
        BottomSheetBehaviorHelper.getBottomSheetBehavior(this@PurchaseBottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)
        val sheet = requireView().findViewById<ConstraintLayout>(ViewIds.layoutContent)
        sheet.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A layout pass can come before the content is measured. Using a zero size here
                // would set the peek height to 0.
                if (sheet.measuredWidth > 0 && sheet.measuredHeight > 0) {
                    sheet.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    BottomSheetBehaviorHelper.getSheetView(this@PurchaseBottomSheet).minimumHeight = sheet.height
                    BottomSheetBehaviorHelper.getBottomSheetBehavior(this@PurchaseBottomSheet).setPeekHeight(sheet.height)
                    sheetHeight = sheet.height
                    BottomSheetBehaviorHelper.getBottomSheetBehavior(this@PurchaseBottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        })
    }

    /**
     * Undoes showCheckoutForm. It hides the form views, re-enables Continue with its label and
     * resets the height from sheetHeight. The layout height goes back to WRAP_CONTENT, replacing
     * the MATCH_PARENT set in form mode. The height is then measured again for the smaller summary
     * content.
     */
    private fun showSummary() {
        requireView().findViewById<RelativeLayout>(ViewIds.layoutSummary).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.textViewFormTitle).visibility = View.GONE
        requireView().findViewById<TextInputLayout>(ViewIds.textInputLayoutPhone).visibility = View.GONE
        requireView().findViewById<TextInputLayout>(ViewIds.textInputLayoutEmail).visibility = View.GONE
        requireView().findViewById<MaterialButton>(ViewIds.buttonContinue).isEnabled = true
        requireView().findViewById<MaterialButton>(ViewIds.buttonContinue).text = getString(R.string.common_continue)
        requireView().findViewById<TextView>(ViewIds.textViewFormInfo).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.textViewTotalPrice).visibility = View.GONE
        requireView().findViewById<ImageView>(ViewIds.imageViewFormIcon).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(ViewIds.layoutForm).visibility = View.GONE

        BottomSheetBehaviorHelper.getBottomSheetBehavior(this@PurchaseBottomSheet).setPeekHeight(sheetHeight)

        val sheetView = BottomSheetBehaviorHelper.getSheetView(this@PurchaseBottomSheet)
        sheetView.minimumHeight = sheetHeight
        val layoutParams = sheetView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        sheetView.layoutParams = layoutParams

        setupSheetHeight()

        // Needed because showCheckoutForm replaced this listener with submitOrder.
        requireView().findViewById<MaterialButton>(ViewIds.buttonContinue).setOnClickListener {
            showCheckoutForm()
        }
    }

    private fun bindViews() {
        val sheet = requireView().findViewById<ConstraintLayout>(ViewIds.layoutContent)

        // This does the same first measurement as setupSheetHeight, without the earlier skipCollapsed and
        // state calls.
        sheet.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (sheet.measuredWidth > 0 && sheet.measuredHeight > 0) {
                    sheet.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    BottomSheetBehaviorHelper.getSheetView(this@PurchaseBottomSheet).minimumHeight = sheet.height
                    BottomSheetBehaviorHelper.getBottomSheetBehavior(this@PurchaseBottomSheet).setPeekHeight(sheet.height)
                    sheetHeight = sheet.height
                    BottomSheetBehaviorHelper.getBottomSheetBehavior(this@PurchaseBottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        })

        // Clearing the flag before dismiss makes onDismiss call super, so the close button always
        // closes, even from the form.
        requireView().findViewById<AppCompatImageButton>(ViewIds.buttonClose).setOnClickListener {
            isFormMode = false
            dismiss()
        }
        // There is no lower bound here. The quantity observer dismisses the sheet when the value
        // reaches 0.
        requireView().findViewById<AppCompatImageButton>(ViewIds.buttonDecrease).setOnClickListener {
            quantity -= 1
        }
        requireView().findViewById<AppCompatImageButton>(ViewIds.buttonIncrease).setOnClickListener {
            quantity += 1
        }
        requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextPhone).attachTextSlots(MaskTemplates.plusSevenMaskParts)

        requireView().findViewById<MaterialButton>(ViewIds.buttonContinue).setOnClickListener {
            showCheckoutForm()
        }
        // The observable delegate does not fire for its initial value, so the starting labels are
        // set directly.
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewCouponDescription).text = couponDescription
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewQuantity).text = quantity.toString()
        requireView().findViewById<TextView>(ViewIds.textViewTotalPrice).text = (quantity * couponPrice).formatWithSpaces()

        // LinkMovementMethod is needed for the clickable spans in the disclaimer to receive taps.
        requireView().findViewById<TextView>(ViewIds.textViewDisclaimer).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(ViewIds.textViewDisclaimer).setTextFromArray(R.array.purchase_disclaimer) {
            it.applyLinkStyle(resources, R.string.purchase_disclaimer_rules) {
                onRulesClick.invoke(rules)
            }
            it.applyLinkStyle(resources, R.string.purchase_disclaimer_terms) {
                onTermsClick.invoke()
            }
        }

        // A known phone is shown and locked. buildParams then uses the customerPhone field and
        // ignores the edit text. A known email is only prefilled and stays editable.
        customerPhone?.let {
            requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextPhone).setText(it)
            requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextPhone).isEnabled = false
        }
        customerEmail?.let {
            requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextEmail).setText(it)
        }
    }

    /**
     * Continue's tint and the minus and plus icon colors follow the widget. Any other id leaves
     * the layout's own colors.
     */
    private fun applyWidgetTheme(widgetId: String) {
        when (widgetId) {
            WidgetId.MAIN.id -> {
                requireView().findViewById<MaterialButton>(ViewIds.buttonContinue).backgroundTintList = context?.let { androidx.core.content.ContextCompat.getColorStateList(it, R.color.button_primary) }
                requireView().findViewById<AppCompatImageButton>(ViewIds.buttonDecrease).setColorFilter(resources.getColorCompat(R.color.shamrock))
                requireView().findViewById<AppCompatImageButton>(ViewIds.buttonIncrease).setColorFilter(resources.getColorCompat(R.color.shamrock))
            }
            WidgetId.SALES.id -> {
                requireView().findViewById<MaterialButton>(ViewIds.buttonContinue).backgroundTintList = context?.let { androidx.core.content.ContextCompat.getColorStateList(it, R.color.button_pumpkin) }
                requireView().findViewById<AppCompatImageButton>(ViewIds.buttonDecrease).setColorFilter(resources.getColorCompat(R.color.pumpkin_orange))
                requireView().findViewById<AppCompatImageButton>(ViewIds.buttonIncrease).setColorFilter(resources.getColorCompat(R.color.pumpkin_orange))
            }
        }
    }

    /**
     * Uses requireContext, so it throws if the fragment is detached. The validation subscriber
     * calls it on every emission.
     */
    private fun getDrawableCompat(drawableRes: Int): Drawable? = androidx.core.content.ContextCompat.getDrawable(requireContext(), drawableRes)

    /**
     * Order matters here. The flag is set before any dismiss can happen. Continue starts disabled
     * with an empty label until validation runs. The prefill emits before the listener is switched
     * to submitOrder. The height changes come last, after the form is visible.
     */
    private fun showCheckoutForm() {
        isFormMode = true
        context?.let {
            val typeface = androidx.core.content.res.ResourcesCompat.getFont(it, R.font.cc_sbsansdisplay_medium)
            requireView().findViewById<TextView>(ViewIds.textViewFormTitle).typeface = typeface
        }

        requireView().findViewById<RelativeLayout>(ViewIds.layoutSummary).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.textViewFormTitle).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(ViewIds.textInputLayoutPhone).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(ViewIds.textInputLayoutEmail).visibility = View.VISIBLE
        requireView().findViewById<MaterialButton>(ViewIds.buttonContinue).isEnabled = false
        requireView().findViewById<MaterialButton>(ViewIds.buttonContinue).text = ""
        requireView().findViewById<TextView>(ViewIds.textViewFormInfo).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.textViewTotalPrice).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(ViewIds.imageViewFormIcon).visibility = View.VISIBLE

        // The email comes from the field, not from the argument, because the user may have edited
        // the prefilled value.
        prefillRelay.accept(buildParams().copy(customerEmail = requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextEmail).text.toString()))

        requireView().findViewById<MaterialButton>(ViewIds.buttonContinue).setOnClickListener {
            submitOrder()
        }

        // value is quantity times price. For example, 2 coupons at 150.0 give 300.0. The currency
        // code is fixed.
        analyticsHelper.logEvent(
                "add_to_cart", androidx.core.os.bundleOf(
                "item_id" to productId,
                "item_name" to productName,
                "item_category" to "coupons",
                "quantity" to quantity,
                "price" to couponPrice,
                "value" to quantity * couponPrice,
                "currency" to "RUB"
        )
        )

        requireView().findViewById<RelativeLayout>(ViewIds.layoutForm).visibility = View.VISIBLE

        // Each time the checkbox, email or phone changes, the form is validated again. The button
        // is enabled only when all three pass, and the email error text and red underline follow
        // the email check alone. The subscription is kept in formDisposables, which are replaced
        // on each entry and cleared in onDestroy.
        formDisposables.clear()
        formDisposables = CompositeDisposable()
        formDisposables.add(
                Observable.combineLatest(
                        requireView().findViewById<CheckBox>(ViewIds.checkBoxDisclaimer).checkedChanges(),
                        requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextEmail).textChanges(),
                        requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextPhone).textChanges()
                ) { isPolicyChecked: Boolean, mailText: CharSequence, phoneText: CharSequence -> Triple(isPolicyChecked, mailText, phoneText) }
                        .subscribe { (isPolicyChecked, mailText, phoneText) ->
                            val isEmailValid = mailText.isValidEmail()
                            // Only the digits of the phone text are counted, so separators in the
                            // text do not affect the check.
                            val isPhoneValid = phoneText.toString().digitsOnly().isValidPhoneLength()
                            // RxBinding's checkedChanges and textChanges emit their current value
                            // when subscribed, so combineLatest produces a result at once and the
                            // button reflects the inputs already present. For example, a prefilled
                            // phone and a valid email with the box unchecked keep the button
                            // disabled until the box is checked.
                            val isFormValid = isPhoneValid && isEmailValid && isPolicyChecked
                            requireView().findViewById<MaterialButton>(ViewIds.buttonContinue).isEnabled = isFormValid

                            requireView().findViewById<TextView>(ViewIds.textInvalidEmail).apply { visibility = if (isEmailValid) View.GONE else View.VISIBLE }
                            requireView().findViewById<TextInputLayout>(ViewIds.textInputLayoutEmail).apply {
                                background = if (!isEmailValid) {
                                    getDrawableCompat(R.drawable.bg_bottom_stroke_red)
                                } else {
                                    getDrawableCompat(R.drawable.bg_bottom_stroke)
                                }
                            }
                        }
        )

        // With skipCollapsed set, dragging the expanded sheet down goes straight to hidden instead
        // of stopping at the collapsed state.
        BottomSheetBehaviorHelper.getBottomSheetBehavior(this@PurchaseBottomSheet).skipCollapsed = true
        val sheetView = BottomSheetBehaviorHelper.getSheetView(this@PurchaseBottomSheet)
        val layoutParams = sheetView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        sheetView.layoutParams = layoutParams
        // In form mode the sheet fills its parent. The minimum height and the peek height use
        // Integer.MAX_VALUE - 1 so they never fall below the parent's height.
        sheetView.minimumHeight = Integer.MAX_VALUE - 1
        BottomSheetBehaviorHelper.getBottomSheetBehavior(this@PurchaseBottomSheet).setPeekHeight(Integer.MAX_VALUE - 1)
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * The flag is cleared first, so a dismiss during processing closes the sheet rather than
     * returning to the summary. showProcessing disables Continue before the emit, so a second tap
     * cannot send the order again.
     */
    private fun submitOrder() {
        isFormMode = false
        showProcessing()
        submitRelay.accept(
                buildParams().copy(customerEmail = requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextEmail).text.toString())
        )
    }

    /**
     * orderId is the coupon id as text, and totalPrice is quantity times couponPrice. The phone is
     * the known customerPhone or else the field text, with every non-digit removed: "+7 (900)
     * 000-00-00" becomes "79000000000". Both callers replace customerEmail with the email field's
     * text using copy.
     */
    private fun buildParams(): PlaceOrderUseCase.Params =
            PlaceOrderUseCase.Params(
                    orderId = couponId.toString(),
                    orderDescription = couponDescription,
                    totalPrice = quantity * couponPrice,
                    quantity = quantity,
                    productId = productId,
                    productName = productName,
                    customerPhone = (customerPhone ?: requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextPhone).text.toString()).replace("\\D".toRegex(), ""),
                    customerEmail = customerEmail?.trim().toString()
            )

    /**
     * The spinner takes the place of the button content while the order is processed.
     * hideProcessing reverses exactly these six changes.
     */
    private fun showProcessing() {
        requireView().findViewById<MaterialButton>(ViewIds.buttonContinue).isEnabled = false
        requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextEmail).isEnabled = false
        requireView().findViewById<CheckBox>(ViewIds.checkBoxDisclaimer).isEnabled = false
        requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIds.layoutButtonContent).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.textViewFormInfo).visibility = View.GONE
    }

    /**
     * Continue is re-enabled whatever the form state. The validation subscription sets it again on
     * the next change to the checkbox, email or phone.
     */
    fun hideProcessing() {
        requireView().findViewById<MaterialButton>(ViewIds.buttonContinue).isEnabled = true
        requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextEmail).isEnabled = true
        requireView().findViewById<CheckBox>(ViewIds.checkBoxDisclaimer).isEnabled = true
        requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
        requireView().findViewById<LinearLayout>(ViewIds.layoutButtonContent).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.textViewFormInfo).visibility = View.VISIBLE
    }
}
