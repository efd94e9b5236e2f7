/*
 * A bottom sheet that collects an email and a phone number for a coupon purchase and hands them to
 * a caller-supplied listener. newInstance packs the inputs into a Bundle, onCreate unpacks them
 * into fields, and onViewCreated fills the views from stepTwo and wires Rx validation. The button
 * is enabled only when the phone, the email, the disclaimer checkbox and, for bonus purchases, the
 * bonus balance all pass. submitOrder raises orderSubmitted, locks the inputs and calls
 * orderSubmitListener. While that flag is set, onDismiss restores and re-expands the sheet instead
 * of closing it.
 */
package brivozo.categories

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import bottomsheet.BaseBottomSheetFragment
import app.di.filters.behavior
import app.di.filters.sheetView
import kotlinx.android.synthetic.main.bottom_sheet_brivozo_purchase_coupon.*
import io.reactivex.functions.Function3
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelCategories
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelSubscriptionInfo
import ru.cynetro.syrovel.domain.interactor.brivoZo.AddBrivoZoLevelOrderUseCase
import ru.cynetro.syrovel.presentation.views.MaskTemplates
import ru.melrano.syrovel.R
import app.support.attachTextSlots
import app.support.setHtmlText as bindClickableText
import app.support.digitsOnly
import app.support.doubleToPlainString
import app.support.isValidEmail
import app.support.isValidPhoneLength
import app.support.getDoubleArgument as readDouble
import app.support.getNullableStringArgument as readString
import app.support.setNumberInputFont

class PurchaseCouponSheet : BaseBottomSheetFragment() {

    /**
     * Chooses between the base and bonus condition texts and decides whether the price group is
     * shown. It is also sent in the order params.
     */
    private var categoryType: BrivoZoLevelCategories.Type = BrivoZoLevelCategories.Type.BASE
    /**
     * Compared with couponPrice. For example, 80 bonuses against a price of 100 shows
     * notEnoughBonTextView and keeps the button disabled.
     */
    private var totalBonuses: Double = 0.0
    private var couponPrice: Double = 0.0
    private var customerEmail: String? = null
    private var customerPhone: String? = null
    private var purchaseTitle: String = ""
    /**
     * Set only in onCreate. bindViews and resetSubmitButton read it, so neither may run before
     * onCreate.
     */
    private lateinit var stepTwo: BrivoZoLevelSubscriptionInfo.BrivoZoLevelStepTwo
    /**
     * Holds the two validation subscriptions from bindValidation. They are released in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set by submitOrder and cleared by the back button, resetOrderSubmitted and onDismiss. It
     * decides whether onDismiss really closes the sheet.
     */
    private var orderSubmitted = false
    /**
     * Written with the content height by both layout listeners.
     */
    private var layoutHeight = 0
    private var pendingBehaviorSetup = false

    /**
     * Both listeners default to no-ops, so a caller that never sets them gets no callback and no
     * crash.
     */
    private var emailListener: (String) -> Unit = {}
    private var orderSubmitListener: (AddBrivoZoLevelOrderUseCase.Params) -> Unit = {}
    /**
     * Passed with the disclaimer text to bindClickableText. toSerialized lets accept be called
     * from several threads without overlapping emissions.
     */
    private val emailSubject: com.jakewharton.rxrelay2.Relay<String> = com.jakewharton.rxrelay2.PublishRelay.create<String>().toSerialized()

    override fun isSheetAlwaysExpanded(): Boolean = false

    override fun animateCornerRadius(): Boolean = false

    override fun animateStatusBar(): Boolean = false

    /**
     * getDimension returns the radius already converted to pixels.
     */
    override fun getCornerRadius(): Float = resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        arguments!!.run {
            // Arguments come only from newInstance. Without them, arguments!! or these non-null casts
            // throw.
            categoryType = getSerializable(ARGUMENT_CATEGORY_TYPE) as BrivoZoLevelCategories.Type
            totalBonuses = readDouble(ARGUMENT_TOTAL_BONUSES)
            couponPrice = readDouble(ARGUMENT_COUPON_PRICE)
            customerEmail = readString(ARGUMENT_CUSTOMER_EMAIL)
            customerPhone = readString(ARGUMENT_CUSTOMER_PHONE)
            // A missing or null title becomes an empty string, so the field stays non-null.
            purchaseTitle = readString(ARGUMENT_PURCHASE_TITLE).orEmpty()
            stepTwo = getSerializable(ARGUMENT_MAKE_ORDER_STEP_TWO) as BrivoZoLevelSubscriptionInfo.BrivoZoLevelStepTwo
        }
    }

    /**
     * The layout is inflated without attaching it, because the fragment attaches the returned view
     * itself. The result of super is ignored.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        super.onCreateView(inflater, container, bundle)

        return inflater.inflate(R.layout.bottom_sheet_brivozo_purchase_coupon, container, false)
    }

    override fun onPause() {
        super.onPause()

        // Consumed in onResume, so setupBottomSheet runs once per onPause call rather than on every onResume.
        pendingBehaviorSetup = true
    }

    /**
     * On the first resume the flag is still false, so the first sizing comes from bindViews
     * instead of setupBottomSheet.
     */
    override fun onResume() {
        super.onResume()

        if (pendingBehaviorSetup) {
            setupBottomSheet()
            pendingBehaviorSetup = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Subscriptions are released before super.onDestroy runs.
        disposables.clear()

        super.onDestroy()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Runs here because the synthetic view references need the inflated view.
        bindViews()

        textInputEditTextEmail.setNumberInputFont(context)
    }

    /**
     * After a submit, dismissing the sheet restores the controls, calls onStart directly and
     * re-expands the sheet rather than letting it close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (orderSubmitted) {
            orderSubmitted = false

            restoreSubmitButton()
            onStart()
            setupBottomSheet()
        } else {
            super.onDismiss(dialog)
        }
    }

    /**
     * With skipCollapsed set, dragging down hides the sheet instead of stopping at the peek
     * height. The sheet expands at once and is expanded again once the content has been measured.
     */
    private fun setupBottomSheet() {
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Sizes the sheet to its content once the content has been measured
        centralView.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener fires on every layout pass. It waits for a nonzero size,
                        // then removes itself so the sizing is applied only once.
                        if (centralView.measuredWidth > 0 && centralView.measuredHeight > 0) {
                            centralView.viewTreeObserver
                                    .removeOnGlobalLayoutListener(this)

                            // Uses the content's height both as the sheet's minimum height and for
                            // the peek height, so the expanded sheet matches its content.
                            sheetView.minimumHeight = centralView.height

                            behavior.peekHeight = centralView.height
                            layoutHeight = centralView.getHeight()
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                })
    }

    /**
     * Unlike resetSubmitButton, this also shows the common_continue label instead of
     * stepTwo.buttonTitle and attaches the submit click handler again.
     */
    private fun restoreSubmitButton() {
        resetSubmitButton()
        checkBoxDisclaimer.isEnabled = true
        textInputEditTextEmail.isEnabled = true
        button.text = getString(R.string.common_continue)
        button.setOnClickListener {
            submitOrder()
        }
    }

    /**
     * Clearing the text leaves room for the progress indicator. The phone field is not touched
     * here.
     */
    private fun disableSubmitUi() {
        button.isEnabled = false
        button.text = ""

        progress.setVisibility(View.VISIBLE)
        checkBoxDisclaimer.isEnabled = false
        textInputEditTextEmail.isEnabled = false
    }

    private fun bindViews() {
        // This is the same sizing as in setupBottomSheet, without skipCollapsed or the immediate
        // expand. It sizes the sheet after its first layout.
        centralView.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (centralView.measuredWidth > 0 && centralView.measuredHeight > 0) {
                            centralView.viewTreeObserver
                                    .removeOnGlobalLayoutListener(this)

                            sheetView.minimumHeight = centralView.height

                            behavior.peekHeight = centralView.height
                            layoutHeight = centralView.getHeight()
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                })

        // The flag is cleared first so that onDismiss takes the plain closing path.
        back.setOnClickListener {
            orderSubmitted = false

            dismiss()
        }

        title.text = stepTwo.title
        tvPurchaseTitle.text = purchaseTitle

        textInputEditTextPhone.attachTextSlots(MaskTemplates.plusSevenMaskParts)
        button.setOnClickListener { submitOrder() }
        // BASE gets textBase, and every other type gets textBonuses.
        textCondition.text = if (categoryType == BrivoZoLevelCategories.Type.BASE) {
            stepTwo.textBase
        } else {
            stepTwo.textBonuses
        }
        textNote.text = stepTwo.note

        textViewDisclaimer.bindClickableText(stepTwo.checkbox, emailSubject)
        // getEmailListener is read on each emission, so a listener set after binding still
        // receives the emails.
        emailSubject.subscribe { getEmailListener().invoke(it) }

        button.text = stepTwo.buttonTitle

        // A prefilled phone number is locked. customerPhone then takes the field's text as it
        // reads after setText.
        customerPhone?.let {
            textInputEditTextPhone.setText(it)
            textInputEditTextPhone.isEnabled = false
            customerPhone = textInputEditTextPhone.text.toString()
        }
        customerEmail?.let(textInputEditTextEmail::setText)
        emailLayout.error = null

        // For example, a price of 150 against 100 bonuses shows the warning, while 100 against 100
        // hides it.
        if (categoryType == BrivoZoLevelCategories.Type.FOR_BONUSES) {
            textPurchaseCost.text = couponPrice.doubleToPlainString()
            textTotalBonuses.text = totalBonuses.doubleToPlainString()

            notEnoughBonTextView.setVisibility(if (couponPrice > totalBonuses) View.VISIBLE else View.GONE)
        }

        sb_prime_price_content_group.setVisibility(if (categoryType == BrivoZoLevelCategories.Type.FOR_BONUSES) View.VISIBLE else View.GONE)

        bindValidation()
    }

    private fun bindValidation() {
        // combineLatest emits only after all three sources have emitted. RxBinding emits the
        // current value on subscribe, so the button state is computed at once.
        addDisposable(io.reactivex.Observable.combineLatest(
                checkBoxDisclaimer.checkedChanges(),
                textInputEditTextEmail.textChanges(),
                textInputEditTextPhone.textChanges(),
                TripleToPairCombiner<Boolean, CharSequence, CharSequence, Triple<Boolean, CharSequence, CharSequence>>())
                .subscribe { (cbChecked, email, phones) ->
                    // Paying with bonuses requires at least as many bonuses as the coupon costs
                    val amoutCheckingIsValid = if (categoryType != BrivoZoLevelCategories.Type.FOR_BONUSES || totalBonuses >= couponPrice) {
                        true
                    } else {
                        false
                    }

                    // All four must hold at once. With FOR_BONUSES, 100 bonuses against a 100
                    // price is enough to enable the button.
                    button.isEnabled = phones.toString().digitsOnly().isValidPhoneLength() && email.isValidEmail() && cbChecked && amoutCheckingIsValid

                    // This branch only shows the red state and never hides it. Hiding is done by
                    // the email subscription below.
                    if (!email.isValidEmail() && cbChecked) {
                        emailRequiredTextView.visibility = View.VISIBLE
                        emailLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_bottom_stroke_red)
                    }
                })

        // skipInitialValue keeps an empty or prefilled email from being flagged red before the
        // user types.
        addDisposable(textInputEditTextEmail.textChanges()
                .skipInitialValue()
                .subscribe {
                    emailRequiredTextView.visibility = if (it.isValidEmail()) View.GONE else View.VISIBLE
                    emailLayout.background = if (it.isValidEmail()) {
                        ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.bg_bottom_stroke
                        )
                    } else {
                        ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.bg_bottom_stroke_red
                        )
                    }
                })
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * The flag is raised before the listener is called, so a dismiss during the request goes
     * through the restore path in onDismiss.
     */
    private fun submitOrder() {
        orderSubmitted = true

        disableSubmitUi()
        // The email is the field's current, untrimmed text and the phone is the field's digits.
        orderSubmitListener.invoke(AddBrivoZoLevelOrderUseCase.Params(
                textInputEditTextEmail.text.toString(),
                Regex("\\D").replace(textInputEditTextPhone.text.toString(), ""),
                categoryType))
    }

    /**
     * Packs the three latest values into a Triple so the subscriber can destructure them. The
     * casts expect Boolean, CharSequence and CharSequence in that order.
     */
    private class TripleToPairCombiner<T1, T2, T3, R> : Function3<T1, T2, T3, R> {
        override fun apply(t1: T1, t2: T2, t3: T3): R = Triple(t1 as Boolean, t2 as CharSequence, t3 as CharSequence) as R
    }

    companion object {

        /**
         * All values go into the arguments Bundle under the keys below, and onCreate reads them
         * back with the same keys. categoryType and stepTwo are stored as Serializable.
         */
        fun newInstance(
                categoryType: BrivoZoLevelCategories.Type,
                totalBonuses: Double,
                couponPrice: Double,
                customerEmail: String?,
                customerPhone: String?,
                purchaseTitle: String,
                stepTwo: BrivoZoLevelSubscriptionInfo.BrivoZoLevelStepTwo): PurchaseCouponSheet = PurchaseCouponSheet().apply {
            arguments = (bundleOf(
                    ARGUMENT_CATEGORY_TYPE to categoryType,
                    ARGUMENT_TOTAL_BONUSES to totalBonuses,
                    ARGUMENT_COUPON_PRICE to couponPrice,
                    ARGUMENT_CUSTOMER_EMAIL to customerEmail,
                    ARGUMENT_CUSTOMER_PHONE to customerPhone,
                    ARGUMENT_PURCHASE_TITLE to purchaseTitle,
                    ARGUMENT_MAKE_ORDER_STEP_TWO to stepTwo
            ))
        }

        private const val ARGUMENT_CATEGORY_TYPE = "ARGUMENT_CATEGORY_TYPE"
        private const val ARGUMENT_TOTAL_BONUSES = "ARGUMENT_TOTAL_BONUSES"
        private const val ARGUMENT_COUPON_PRICE = "ARGUMENT_COUPON_PRICE"
        private const val ARGUMENT_CUSTOMER_EMAIL = "ARGUMENT_CUSTOMER_EMAIL"
        private const val ARGUMENT_CUSTOMER_PHONE = "ARGUMENT_CUSTOMER_PHONE"
        private const val ARGUMENT_PURCHASE_TITLE = "ARGUMENT_PURCHASE_TITLE"
        private const val ARGUMENT_MAKE_ORDER_STEP_TWO = "ARGUMENT_MAKE_ORDER_STEP_TWO"
    }

    /**
     * Listeners are held only in fields, not in the Bundle, so a recreated fragment starts with
     * the no-op defaults again.
     */
    fun setEmailListener(listener: (String) -> Unit) {
        this.emailListener = listener
    }

    fun setOrderSubmitListener(listener: (AddBrivoZoLevelOrderUseCase.Params) -> Unit) {
        this.orderSubmitListener = listener
    }

    /**
     * After this, the next dismiss closes the sheet instead of restoring it.
     */
    fun resetOrderSubmitted() {
        orderSubmitted = false
    }

    fun getEmailListener(): (String) -> Unit = emailListener

    /**
     * Re-enables the button with stepTwo.buttonTitle and hides the progress indicator. It neither
     * attaches the click handler again nor changes orderSubmitted.
     */
    fun resetSubmitButton() {
        button.isEnabled = true
        button.text = stepTwo.buttonTitle

        progress.setVisibility(View.GONE)
        checkBoxDisclaimer.isEnabled = true
        textInputEditTextEmail.isEnabled = true
    }
}
