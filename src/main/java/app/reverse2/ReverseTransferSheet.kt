/*
 * Shows a bottom sheet where the user converts a bonus balance into compensation for one reverse
 * payment, using the payment's first converter for its minimum, maximum and multiplicator.
 * Factory.create packs the inputs into arguments, onCreate reads them back, and bindViews then
 * fills the views and wires the listeners once the view exists. A text watcher holds the typed
 * amount at or below the lesser of the whole balance and the maximum divided by the multiplicator.
 * The transfer button emits Params on compensateRelay, while the host drives the sheet through
 * renderState, setCardNumber and showMessage. Global-layout listeners set the sheet height after
 * the first measure and pad the root by the hidden bottom strip, and onStop/onStart re-apply the
 * expanded layout.
 */
package app.reverse2

import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import ru.melrano.syrovel.R.id as ViewIds
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.di.base.ReverseAboutBonusSheet
import app.di.base.ReversePaymentCourseSheet
import bottomsheet.BaseBottomSheetFragment
import app.support.DateFormatter
import app.support.DatePattern
import app.support.formatWithSpaces
import app.support.numberToPlainString
import app.support.loadAvatar
import app.support.setFormattedText
import app.support.showSnackbar
import app.support.setClickableText
import app.operations.bottomSheetBehavior
import app.support.getCompatColor
import app.support.hideKeyboard
import kotlin.math.floor
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.entities.ReversePayment
import ru.cynetro.syrovel.domain.interactor.reverse.CompensateReversePaymentUseCase
import ru.melrano.syrovel.R
import io.reactivex.disposables.CompositeDisposable

/**
 * Keys shared by create and onCreate. Each read in onCreate must match the type stored here:
 * Serializable for payment and level, then Float, String and Boolean.
 */
private const val ARGUMENT_PAYMENT = "ARGUMENT_PAYMENT"
private const val ARGUMENT_LEVEL_TYPE = "ARGUMENT_LEVEL_TYPE"
private const val ARGUMENT_BALANCE = "ARGUMENT_BALANCE"
private const val ARGUMENT_CARD = "ARGUMENT_CARD"
private const val ARGUMENT_MULTIPLE_CARDS = "ARGUMENT_MULTIPLE_CARDS"

/**
 * Codes understood by showMessage; any other code shows nothing.
 */
private const val REVERSE_AMOUNT_SHEET_MESSAGE_ERROR_MINIMUM = 100
private const val REVERSE_AMOUNT_SHEET_MESSAGE_ERROR = 101
private const val REVERSE_AMOUNT_SHEET_MESSAGE_INTERNAL_ERROR = 102

class ReverseTransferSheet : BaseBottomSheetFragment() {

    companion object Factory {
        /**
         * bundleOf throws IllegalArgumentException for value types a Bundle cannot hold, so
         * payment and leveType must be Serializable for onCreate's getSerializable casts to work.
         */
        fun create(
            payment: ReversePayment,
            leveType: PrivilegeLevel.Type,
            balance: Float,
            card: String,
            multipleCards: Boolean
        ): ReverseTransferSheet {
            val dialog = ReverseTransferSheet()

            dialog.arguments = bundleOf(
                ARGUMENT_PAYMENT to payment,
                ARGUMENT_LEVEL_TYPE to leveType,
                ARGUMENT_BALANCE to balance,
                ARGUMENT_CARD to card,
                ARGUMENT_MULTIPLE_CARDS to multipleCards
            )

            return dialog
        }
    }

    /**
     * The lateinit fields throw if read before onCreate. peekHeight stays 0 until
     * PeekHeightLayoutListener records the measured height, so setupBottomSheet run before that
     * gives the container a minimum height of 0.
     */
    private lateinit var payment: ReversePayment
    private lateinit var levelType: PrivilegeLevel.Type
    var balance: Float = 0F
        private set
    private var cardNumber: String = ""
    private var multipleCards: Boolean = true
    private var peekHeight: Int = 0

    private val disposables: CompositeDisposable = CompositeDisposable()

    // Set when the sheet is stopped so the expanded layout is restored on the next start.
    private var pendingSetup: Boolean = false

    /**
     * Serialized relays deliver concurrent accept calls one at a time. acceptTextRelay is handed
     * to setClickableText for the disclaimer link, and compensateRelay fires when the transfer
     * button passes its checks.
     */
    val acceptTextRelay: Relay<String> =
        PublishRelay.create<String>().toSerialized()

    val amountRelay: Relay<Int> =
        PublishRelay.create<Int>().toSerialized()

    val compensateRelay: Relay<CompensateReversePaymentUseCase.Params> =
        PublishRelay.create<CompensateReversePaymentUseCase.Params>().toSerialized()

    /**
     * No-op by default. It is invoked from onDismiss before listeners and subscriptions are
     * released.
     */
    var dismissCallback: () -> Unit = {}

    /**
     * Invoked only when several cards exist and the card number is tapped.
     */
    var closeCallback: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs before the arguments are read and before any view work.
        dagger.android.support.AndroidSupportInjection.inject(this)

        // The non-null assertion throws if the sheet was built without Factory.create.
        arguments!!.apply {
            payment = getSerializable(ARGUMENT_PAYMENT) as ReversePayment
            levelType = getSerializable(ARGUMENT_LEVEL_TYPE) as PrivilegeLevel.Type
            balance = getFloat(ARGUMENT_BALANCE)
            cardNumber = getString(ARGUMENT_CARD) ?: ""
            multipleCards = getBoolean(ARGUMENT_MULTIPLE_CARDS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base result is ignored; the sheet always inflates its own layout.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_reverse_transfer, container, false)
    }

    override fun isHideable() = false

    override fun isSkipCollapsed() = false

    override fun getCornerRadius(): Float = resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    /**
     * Does nothing when the view is gone. The minimum message reads converters.first(), so it
     * throws NoSuchElementException if the payment has no converters, and it falls back to 0 when
     * no minimum is set.
     */
    fun showMessage(code: Int, message: String? = null) {
        when (code) {
            REVERSE_AMOUNT_SHEET_MESSAGE_ERROR -> view?.showSnackbar(resources.getString(R.string.reverse_error_empty))
            REVERSE_AMOUNT_SHEET_MESSAGE_INTERNAL_ERROR -> view?.showSnackbar(message ?: "")
            REVERSE_AMOUNT_SHEET_MESSAGE_ERROR_MINIMUM -> view?.showSnackbar(resources.getString(R.string.reverse_error_minimum, payment.converters.first().minimum?.toFloat() ?: 0F))
        }
    }

    /**
     * Marks that the layout must be restored, because onStart after a stop re-applies
     * setupBottomSheet.
     */
    override fun onStop() {
        super.onStop()
        pendingSetup = true
    }

    override fun isDraggable() = false

    /**
     * On the first start the flag is false, so the initial height comes from
     * PeekHeightLayoutListener instead.
     */
    override fun onStart() {
        super.onStart()
        if (pendingSetup) {
            setupBottomSheet()
            pendingSetup = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    private fun bindViews() {
        // Registers two listeners. The content one removes itself after its first measured pass;
        // the root one stays until onDismiss removes it.
        setupLayoutListener(requireView().findViewById(ViewIds.layoutContent))
        requireView().viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Tapping the empty container clears focus and hides the keyboard.
        requireView().findViewById<LinearLayout>(ViewIds.layoutContainer).setOnClickListener { hideKeyboard() }

        requireView().findViewById<ProgressBar>(ViewIds.progressBarReverseTransfer).indeterminateDrawable.setColorFilter(
            requireView().getCompatColor(R.color.white),
            PorterDuff.Mode.SRC_IN
        )

        val image: ImageView = requireView().findViewById(ViewIds.imageViewReverseAvatar)
        image.loadAvatar(payment.image)

        requireView().findViewById<AppCompatTextView>(ViewIds.textViewReverseTitle).text = payment.title
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewReverseDescription).text = payment.description
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewReverseDate).text =
            requireContext().getString(
                R.string.reverse_story_date,
                DateFormatter.format(
                    payment.targetDate,
                    DatePattern.DEFAULT
                )
            )
        val cardTextView = requireView().findViewById<AppCompatTextView>(ViewIds.textViewCardNumber)
        cardTextView.text = cardNumber

        // With a single card the number is shown in black without drawables and is not clickable.
        // If context is null the color falls back to 0.
        if (!multipleCards) {
            val context = context
            val colorId =
                context?.let { ContextCompat.getColor(it, R.color.black) } ?: 0
            cardTextView.setTextColor(colorId)
            cardTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            cardTextView.setOnClickListener { closeCallback() }
        }

        val acceptTextView = requireView().findViewById<AppCompatTextView>(ViewIds.textViewDisclaimer)
        acceptTextView.setClickableText(payment.converters.first().texts?.acceptText, acceptTextRelay)
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewBalance).text = balance.formatWithSpaces()
        val multiplicatorTextView = requireView().findViewById<AppCompatTextView>(ViewIds.reverseMultiplicator)
        multiplicatorTextView.setFormattedText(
            R.string.reverse_story_multiplicator,
            payment.converters.first().multiplicatorOrZero.formatWithSpaces()
        )
        // A missing minimum shows 0 as the input hint.
        val minimumAmount = payment.converters.first().minimum ?: 0

        val amountEditText = requireView().findViewById<EditText>(ViewIds.editTextInputBonuses)
        amountEditText.hint = minimumAmount.formatWithSpaces()

        setupBonusInput()

        // Only the Done action passes ImeDoneFilter and is consumed. The subscription lives in
        // disposables and is disposed in onDismiss.
        disposables.add(
            requireView().findViewById<EditText>(ViewIds.editTextInputBonuses).editorActions(ImeDoneFilter).subscribe {
                hideKeyboard()
            }
        )

        // The limits below exist only when both multiplicator and maximum are set; otherwise the
        // maximum, total hint, available text and use-all link keep their layout defaults.
        val minimumBonuses = payment.converters.first().minimum
        val maximumAmount = payment.converters.first().maximum?.toFloat()
        val exchangeRate = payment.converters.first().multiplicator?.toFloat()
        if (exchangeRate != null) {
            if (maximumAmount != null) {

                // Example: balance 1234.7, maximum 5000, multiplicator 3 gives min(1234,
                // floor(1666.67)=1666) = 1234 bonuses and a maximum total of 3702.
                val maximumBonuses = kotlin.math.min(
                    floor(balance),
                    floor(maximumAmount.div(exchangeRate))
                )

                // A missing minimum counts as 0, so the total hint becomes 0. A minimum of 100 at
                // multiplicator 3 shows 300.
                val minimumTotal = (minimumBonuses ?: 0F) * exchangeRate
                val maximumTotal = maximumBonuses * exchangeRate

                val maximumTextView = requireView().findViewById<AppCompatTextView>(ViewIds.textViewReverseItemPayment)
                maximumTextView.setFormattedText(
                    R.string.payment,
                    maximumAmount.formatWithSpaces()
                )
                requireView().findViewById<TextView>(ViewIds.textViewReverseTotal).hint =
                    minimumTotal.formatWithSpaces()

                val textView = requireView().findViewById<AppCompatTextView>(ViewIds.textViewReverseMaximum)
                textView.setFormattedText(
                    R.string.bonus_transfer_maximum_to_transfer,
                    maximumTotal.formatWithSpaces()
                )

                val bonusesAvailableView = requireView().findViewById<AppCompatTextView>(ViewIds.textViewBonusesAvailable)
                bonusesAvailableView.setFormattedText(
                    R.string.bonus_transfer_available,
                    maximumBonuses.formatWithSpaces()
                )

                // Puts the whole-number maximum into the field, and the text watcher then updates
                // the total and disables this link.
                requireView().findViewById<AppCompatTextView>(ViewIds.textViewUseAllBonuses).setOnClickListener {
                    amountEditText.setText(maximumBonuses.numberToPlainString())
                }
            }
        }

        // The transfer button is usable only while the agreement box is checked; renderState
        // re-reads the same box after loading.
        requireView().findViewById<CheckBox>(ViewIds.checkBoxAgreement).setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<MaterialButton>(ViewIds.buttonReverseTransfer).isEnabled = isChecked
        }

        requireView().findViewById<ImageButton>(ViewIds.buttonClose).setOnClickListener {
            hideKeyboard(it)
            dismiss()
        }

        // Commas become dots and spaces are removed before parsing, so "1 500,5" becomes 1500.5.
        // Unparseable text counts as 0 for the minimum check.
        requireView().findViewById<MaterialButton>(ViewIds.buttonReverseTransfer).setOnClickListener {
            val amountString = requireView()
                .findViewById<EditText>(ViewIds.editTextInputBonuses)
                .text.toString()

            if (amountString.isNotEmpty()) {
                val amount = amountString.replace(",", ".").replace(" ", "").toFloatOrNull() ?: 0F
                val minimumAmount = payment.converters.first().minimum?.toFloat() ?: 0F

                if (amount < minimumAmount) {
                    showMessage(REVERSE_AMOUNT_SHEET_MESSAGE_ERROR_MINIMUM)
                } else {

                    val subtracting = requireView()
                        .findViewById<CheckBox>(ViewIds.checkBoxAgreement)
                        .isChecked

                    // The typed string is sent as entered, not the parsed amount. The checkbox
                    // state goes out as the subtracting flag.
                    compensateRelay.accept(
                        CompensateReversePaymentUseCase
                            .Params(
                                payment.id,
                                cardNumber,
                                amountString,
                                subtracting
                            )
                    )
                }
            } else {
                showMessage(REVERSE_AMOUNT_SHEET_MESSAGE_ERROR)
            }
        }

        // Both info sheets open on the parent fragment manager under fixed tags.
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewAboutCourse).setOnClickListener { ReversePaymentCourseSheet.newInstance(payment, levelType).show(parentFragmentManager, "ReverseAboutCourseBottomSheetFragment") }

        requireView().findViewById<AppCompatTextView>(ViewIds.textViewAboutBonus).setOnClickListener { ReverseAboutBonusSheet.newInstance(payment).show(parentFragmentManager, "ReverseAboutBonusBottomSheetFragment") }
    }

    /**
     * setText inside afterTextChanged re-enters this watcher. Leading zeros are removed one per
     * pass, so "007" becomes "07" then "7", and a lone "0" becomes empty.
     */
    private fun setupBonusInput() {
        val editText = requireView().findViewById<EditText>(ViewIds.editTextInputBonuses)
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val string = editable?.toString()?.trim()?.toString() ?: ""

                if (string.startsWith("0") && string.isNotEmpty()) {
                    editText.setText(string.substring(1))
                }

                val bonuses = if (string.isNotEmpty()) {
                    string.replace(",", ".")
                        .replace(" ", "")
                        .toFloatOrNull() ?: 0.toFloat()
                } else 0.toFloat()

                val maximumAmount = payment.converters.first().maximum?.toFloat()
                val exchangeRate = payment.converters.first().multiplicator?.toFloat()
                if (exchangeRate != null) {
                    if (maximumAmount != null) {
                        val maximumBonuses = minOf(
                            floor(balance),
                            floor(maximumAmount.div(exchangeRate))
                        )

                        // Example with maximum 1234 and multiplicator 3: typing 2000 replaces the
                        // text with "1234", moves the cursor to the end, shows a total of 3702 and
                        // disables the use-all link.
                        val correctedValue = if (bonuses > maximumBonuses) maximumBonuses else bonuses
                        if (bonuses > maximumBonuses) {
                            editText.setText(maximumBonuses.toInt().toString())
                            editText.setSelection(editText.length())
                        }

                        requireView().findViewById<AppCompatTextView>(ViewIds.textViewUseAllBonuses).isEnabled =
                            correctedValue != maximumBonuses

                        // A zero total leaves the field empty so its hint, the minimum total,
                        // shows instead.
                        requireView().findViewById<TextView>(ViewIds.textViewReverseTotal).text =
                            if (correctedValue * exchangeRate == 0F) "" else (correctedValue * exchangeRate).formatWithSpaces()
                    }
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * The listener gets the screen height in pixels, and a missing content view registers nothing.
     */
    private fun setupLayoutListener(contentView: LinearLayoutCompat?) {
        val screenHeight = requireView().context.resources.displayMetrics.heightPixels
        contentView?.viewTreeObserver
            ?.addOnGlobalLayoutListener(
                PeekHeightLayoutListener(
                    contentView,
                    this,
                    screenHeight
                )
            )
    }

    /**
     * Acts only when a view inside the sheet has focus. It clears that focus and then passes the
     * view to hideKeyboard(View).
     */
    private fun hideKeyboard() {
        val focused = view?.findFocus()
        if (focused != null) {
            focused.clearFocus()
            hideKeyboard(focused)
        }
    }

    /**
     * Expands the sheet to fit its content, using the recorded peek height as the container's
     * minimum. Reassigning layoutParams makes the wrap-content height take effect.
     */
    private fun setupBottomSheet() {
        bottomSheetBehavior?.isFitToContents = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        val container = sheetContainer
        container.minimumHeight = peekHeight
        container.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.also {
            container.layoutParams = it
        }
    }

    /**
     * A null number is ignored. The field is updated even without a view, so bindViews shows the
     * latest value once the view is created.
     */
    fun setCardNumber(number: String?) {
        if (number != null) {
            cardNumber = number
            if (view != null && requireView().findViewById<AppCompatTextView>(ViewIds.textViewCardNumber) != null) {
                requireView().findViewById<AppCompatTextView>(ViewIds.textViewCardNumber).text = cardNumber
            }
        }
    }

    /**
     * Does nothing until the view exists. LOADING shows the spinner and disables and blanks the
     * button; SUCCESS restores the label and enables the button only if the agreement box is
     * checked. Other states change nothing.
     */
    fun renderState(state: BaseViewModel.LoadState) {
        val progressBar = view?.findViewById<ProgressBar>(ViewIds.progressBarReverseTransfer)
        if (progressBar != null) {
            val button = requireView().findViewById<MaterialButton>(ViewIds.buttonReverseTransfer)
            when (state) {
                BaseViewModel.LoadState.LOADING -> {
                    progressBar.visibility = View.VISIBLE
                    button.isEnabled = false
                    button.text = ""
                }
                BaseViewModel.LoadState.SUCCESS -> {
                    progressBar.visibility = View.GONE
                    button.isEnabled = requireView().findViewById<CheckBox>(ViewIds.checkBoxAgreement).isChecked
                    button.text = getString(R.string.reverse_spend_bonuses)
                }
                else -> {}
            }
        }
    }

    /**
     * The order matters: the keyboard is hidden while the view still exists, then the host is
     * notified, then the root listener and Rx subscriptions are released before the base
     * dismissal. requireView throws if the view is already gone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        hideKeyboard()
        dismissCallback.invoke()
        requireView().viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        disposables.dispose()
        super.onDismiss(dialog)
    }

    /**
     * Used as the editorActions predicate; it is true only for IME_ACTION_DONE.
     */
    private object ImeDoneFilter : (Int) -> Boolean {
        override fun invoke(actionId: Int) = actionId == EditorInfo.IME_ACTION_DONE
    }

    private class PeekHeightLayoutListener(
        private val view: LinearLayoutCompat,
        private val sheet: ReverseTransferSheet,
        private val height: Int
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Waits for a non-zero measured size, then unregisters so it runs once. The screen height
         * becomes the container's minimum height and the behavior's peek height, and is stored for
         * later setupBottomSheet calls before the sheet expands.
         */
        override fun onGlobalLayout() {
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val container = sheet.sheetContainer
                container.minimumHeight = height
                sheet.bottomSheetBehavior?.peekHeight = height
                sheet.peekHeight = height
                sheet.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    // Pads the content by the part of the screen below the visible window frame.
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Layout passes that arrive after the view is destroyed are skipped.
        val content = view ?: return@OnGlobalLayoutListener

        val r = Rect()

        content.getWindowVisibleDisplayFrame(r)

        val screenHeight = content.context.resources.displayMetrics.heightPixels

        // Example: a screen height of 2000 and a visible bottom of 1200 give 800 px of bottom
        // padding. When the frame returns to 2000 the padding resets to 0.
        val heightDifference = screenHeight - r.bottom

        if (heightDifference != 0) {

            // Padding is written only when it differs, so repeated layouts with the same frame
            // leave it untouched. Left, top and right are always reset to 0.
            if (content.paddingBottom != heightDifference) {
                content.setPadding(0, 0, 0, heightDifference)
            }

        } else {

            if (content.paddingBottom != heightDifference) {
                content.setPadding(0, 0, 0, 0)
            }
        }
    }
}
