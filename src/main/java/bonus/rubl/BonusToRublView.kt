/*
 * Lets the user split an order total between rubles and bonus points using a check box, a seek bar
 * and two number fields. Each resulting split is published by passing the shared
 * BonusToRublCurrencyState to adjustCurrencyStateConsumer. Construction inflates the layout,
 * configures the fields and attaches the listeners, and it ends by calling bindCurrencyState,
 * which writes the starting values. The seek bar callback, both text handlers and
 * bindCurrencyState write the fields through setTextSilently, so those writes are not parsed again
 * as input. The state is changed in place. The seek bar callback, the ruble handler and
 * bindCurrencyState push it to the relay, and the check box does so in one case.
 */
package bonus.rubl

import android.content.Context
import android.graphics.PorterDuff
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat as c_2
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.Relay
import app.support.dismissKeyboard
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ru.melrano.syrovel.R
import app.support.color
import app.support.formatWithSpaces
import app.support.insertInlineIcon
import app.support.setTextColorRes

class BonusToRublView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    currencyState: BonusToRublCurrencyState,
    val adjustCurrencyStateConsumer: Relay<BonusToRublCurrencyState>
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Set only inside setTextSilently; while it is true the text-change handlers return at once,
     * so programmatic writes are not read as user input.
     */
    private var updatingText = false
    /**
     * Takes the seek bar callback's isUpdatePrevented value for the length of that callback and
     * blocks the text handlers as updatingText does; the callback resets it to false at its end.
     */
    private var suppressListeners = false
    /**
     * When the minimum-sum message is shown, the bonus field is disabled and greyed, the bonus
     * icon is greyed, and the ruble text, ruble icon and seek bar turn salmon. Otherwise they all
     * go black and the seek bar goes shamrock. hideMinSumMessage reads the bonus field's enabled
     * flag to tell whether this dimmed state is active.
     */
    private fun updateCurrencyControls(isMinSumMessageVisible: Boolean) {
        val etRub = findViewById<AppCompatEditText>(R.id.etCurrencyWithdrawalRub)
        val ivBon = findViewById<AppCompatImageView>(R.id.ivCurrencyWithdrawalBon)
        val tvBon = findViewById<AppCompatEditText>(R.id.etCurrencyWithdrawalBon)
        val ivRub = findViewById<AppCompatImageView>(R.id.ivCurrencyWithdrawalRub)
        val seekBar = findViewById<AppCompatSeekBar>(R.id.sbAmount)
        tvBon.isTextEnabled(!isMinSumMessageVisible)
        ivBon.tintBon(isMinSumMessageVisible)
        etRub.tintEt(isMinSumMessageVisible)
        ivRub.tintRub(isMinSumMessageVisible)
        seekBar.tintSb(isMinSumMessageVisible)
    }
    private fun setupViews() {
        val bonToRublGroup = findViewById<Group>(R.id.groupExpand)
        val cbSwitcher = findViewById<CheckBox>(R.id.cb_switcher)
        val etRub = findViewById<AppCompatEditText>(R.id.etCurrencyWithdrawalRub)
        val tvBon = findViewById<AppCompatEditText>(R.id.etCurrencyWithdrawalBon)
        // The split controls start visible only when the balance falls short of the total, and the
        // user can toggle the check box only when the balance covers the total.
        bonToRublGroup.visibility = if (!currencyState.isFullyCovered) View.VISIBLE else View.GONE
        cbSwitcher.isEnabled = currencyState.isFullyCovered
        etRub.transformationMethod = null
        tvBon.transformationMethod = null
        // Nine characters keep any parsed digit string below Int.MAX_VALUE, so toInt in the text
        // handlers cannot overflow.
        val maxLength = 9
        val fArray = arrayOfNulls<InputFilter>(1)
        fArray[0] = InputFilter.LengthFilter(maxLength)
        etRub.filters = fArray
        tvBon.filters = fArray
    }
    /**
     * Created on first use, which comes after init has inflated the layout, so findViewById can
     * find the seek bar.
     */
    private val seekbarProgressMediator by lazy {
        SnappingSeekBar(findViewById<AppCompatSeekBar>(R.id.sbAmount))
    }
    private fun showNotEnoughMessage(tvBonusLimitReached: TextView, remainingPrice: Int) {
        with(tvBonusLimitReached) {
            visibility = View.VISIBLE
            text = context.getString(
                R.string.product_checkout_not_enough_pay_in_rubles, remainingPrice.formatWithSpaces())
            insertInlineIcon(
                "#BON#",
                colorRes = R.color.salmon
            )
        }
    }

    // Sets the text while the text-change handlers ignore the resulting event
    private fun setTextSilently(editText: AppCompatEditText, value: Int) {
        updatingText = true
        editText.setText(value.formatWithSpaces())
        // Moves the cursor to the end so that further typing appends after the formatted number.
        editText.setSelection(editText.length())
        updatingText = false
    }
    private fun bindListeners() {
        val etRub = findViewById<AppCompatEditText>(R.id.etCurrencyWithdrawalRub)
        val etBon = findViewById<AppCompatEditText>(R.id.etCurrencyWithdrawalBon)
        val tvMinSum = findViewById<AppCompatTextView>(R.id.tvMinSumRubMessage)
        val seekBar: AppCompatSeekBar = findViewById(R.id.sbAmount)
        val cbSwitcher = findViewById<CheckBox>(R.id.cb_switcher)
        val bonToRublGroup = findViewById<Group>(R.id.groupExpand)
        // The progress is the ruble part and the rest of the total becomes bonus. With totalPrice
        // 500 and progress 200, the fields show 200 and 300, rubAmount becomes 200 and bonusAmount
        // is stored as -300.
        seekbarProgressMediator.setProgressListener { progress, isUpdatePrevented ->
            val currencyState = currencyState
            suppressListeners = isUpdatePrevented
            // When the update is marked as prevented, the fields lose focus and the keyboard
            // closes before the new values are written.
            if (isUpdatePrevented) {
                clearEditFocus()
                hideKeyboard()
            }
            hideMinSumMessage()
            val newEtBon = currencyState.totalPrice - progress
            setTextSilently(etRub, progress)
            setTextSilently(etBon, newEtBon)
            currencyState.rubAmount = progress
            currencyState.bonusAmount = -newEtBon
            if (currencyState.isMinSumVisible) {
                currencyState.isMinSumVisible = false
            }
            adjustCurrencyStateConsumer.accept(currencyState)
            suppressListeners = false
        }
        // When the box is unchecked while the balance falls short and balanceUnits is at most
        // totalUnits, balanceUnits is saved as pendingAmount and the state is pushed. A non-null
        // pendingAmount stops syncCheckBox from checking the box again.
        cbSwitcher.setOnCheckedChangeListener { _, isChecked ->
            val currencyState = currencyState
            val input = currencyState.balanceUnits
            val price = currencyState.totalUnits
            currencyState.isChecked = isChecked
            bonToRublGroup.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (!currencyState.isFullyCovered && input <= price &&
                isChecked.not()) {
                currencyState.pendingAmount = input
                adjustCurrencyStateConsumer.accept(currencyState)
            }
        }
        // Returning false lets the default handling of the Done action run after focus is cleared.
        etRub.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                clearEditFocus()
            }
            false
        }
        // skipInitialValue drops the current text that is emitted on subscribe, so only later
        // edits reach the handler.
        val rubSubscription = etRub.textChanges().skipInitialValue().subscribe {
            if (updatingText || suppressListeners) {
                return@subscribe
            }
            // Strips spaces, dots and commas so that grouped numbers parse as plain digits.
            val cleanedRub = it
                ?.toString()
                ?.trim()
                ?.replace(".", "")
                ?.replace(",", "")
                ?.replace(" ", "")
                ?: ""
            // A leading zero is removed with a plain setText, which fires this handler again, so
            // 007 becomes 07 and then 7 before any value is used.
            if (cleanedRub.startsWith("0") && cleanedRub.isNotEmpty()) {
                etRub.setText(cleanedRub.drop(1))
                return@subscribe
            }
            // An empty field counts as 0.
            val changedValue = if (cleanedRub.isNotEmpty()) cleanedRub.toInt() else 0
            val currencyState = currencyState
            // When the balance covers the total, remainingPrice equals totalPrice, so typing 800
            // against a total of 500 moves the seek bar to 500 and rewrites the field as 500.
            if (currencyState.isFullyCovered) {
                val pricePosition = if (changedValue > currencyState.remainingPrice) {
                    currencyState.remainingPrice
                } else {
                    changedValue
                }
                seekBar.progress = pricePosition
                setTextSilently(etRub, seekBar.progress)
            } else {
                // With balance 300 and total 500, remainingPrice is 200. Typing 250 moves the seek
                // bar and restores the controls. Typing 150 shows the not-enough message and dims
                // the controls but leaves the seek bar where it was.
                when {
                    changedValue >= currencyState.remainingPrice -> {
                        tvMinSum.visibility = View.GONE
                        seekBar.progress = changedValue
                        setTextSilently(etRub, seekBar.progress)
                        updateCurrencyControls(isMinSumMessageVisible = false)
                        currencyState.isMinSumVisible = false
                    }
                    else -> {
                        showNotEnoughMessage(tvMinSum, currencyState.remainingPrice)
                        updateCurrencyControls(isMinSumMessageVisible = true)
                        currencyState.isMinSumVisible = true
                    }
                }
            }
            // The state is pushed after every parsed edit, including one that only showed the
            // message.
            adjustCurrencyStateConsumer.accept(currencyState)
        }
        addDisposable(rubSubscription)
        etBon.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                clearEditFocus()
            }
            false
        }
        // Unlike the ruble handler, this one never calls accept itself; it only moves the seek bar
        // and corrects the field.
        val bonSubscription = etBon.textChanges()
            .skipInitialValue()
            .subscribe {
                if (updatingText || suppressListeners) {
                    return@subscribe
                }
                val cleanedBonus = it
                    ?.toString()
                    ?.trim()
                    ?.replace(".", "")
                    ?.replace(",", "")
                    ?.replace(" ", "")
                    ?: ""
                if (cleanedBonus.startsWith("0") && cleanedBonus.isNotEmpty()) {
                    etBon.setText(cleanedBonus.drop(1))
                    return@subscribe
                }
                val bonusAmount = if (cleanedBonus.isNotEmpty()) cleanedBonus.toInt() else 0
                val currencyState = currencyState
                // Bonus is capped at the total: with a total of 500, typing 700 puts the seek bar
                // at 0 and rewrites the field as 500.
                if (currencyState.isFullyCovered) {
                    val rubFromBonus = currencyState.totalPrice -
                        if (bonusAmount <= currencyState.totalPrice) bonusAmount else currencyState.totalPrice
                    seekBar.progress = rubFromBonus
                    if (bonusAmount > currencyState.totalPrice && rubFromBonus == 0) {
                        setTextSilently(etBon, currencyState.totalPrice)
                    }
                } else {
                    // Bonus is capped at the balance: with total 500 and balance 300, typing 400
                    // puts the seek bar at 200 and rewrites the field as 300.
                    val rubFromBonus = currencyState.totalPrice -
                        if (bonusAmount <= currencyState.balance) bonusAmount else currencyState.balance
                    seekBar.progress = rubFromBonus
                    if (bonusAmount > currencyState.balance) {
                        setTextSilently(etBon, currencyState.balance)
                    }
                }
            }
        addDisposable(bonSubscription)
        // Called last so that the starting values are written with every listener already in
        // place; setTextSilently keeps those writes out of the text handlers.
        bindCurrencyState(currencyState)
    }
    /**
     * Checking the box in code fires its listener, which records isChecked in the state and shows
     * the group. Unchecking a box that is already unchecked fires nothing, so the
     * fullBonusCoverage branch clears currencyState.isChecked by hand.
     */
    private fun syncCheckBox() {
        val currencyState = currencyState
        // Applies when the balance falls short, the state's isChecked is false and no
        // pendingAmount from the check box listener is waiting.
        val partialPayment = currencyState.isFullyCovered.not() &&
            currencyState.balanceUnits <= currencyState.totalUnits &&
            currencyState.isChecked.not() &&
            currencyState.pendingAmount == null
        val fullBonusCoverage = findViewById<CheckBox>(R.id.cb_switcher).let { checkBox ->
            checkBox.isChecked.not() &&
                currencyState.isFullyCovered &&
                currencyState.balanceUnits >= currencyState.totalUnits &&
                currencyState.isChecked &&
                currencyState.pendingAmount == null
        }
        when {
            partialPayment -> findViewById<CheckBox>(R.id.cb_switcher).isChecked = true
            fullBonusCoverage -> {
                findViewById<CheckBox>(R.id.cb_switcher).isChecked = false
                currencyState.isChecked = false
            }
        }
    }
    fun bindCurrencyState(bonusToRublCurrencyState: BonusToRublCurrencyState) {
        currencyState = bonusToRublCurrencyState
        seekbarProgressMediator.isReversed = bonusToRublCurrencyState.isFullyCovered
        val bonusValue = bonusToRublCurrencyState.remainingPrice
        val seekBar = findViewById<AppCompatSeekBar>(R.id.sbAmount)
        val price = bonusToRublCurrencyState.totalPrice
        // The seek bar spans the whole total, while the mediator's maxProgress is set to
        // remainingPrice.
        seekBar.max = price
        seekbarProgressMediator.maxProgress = bonusValue
        // Starting split: balance 300 and total 500 give 200 rubles and 300 bonus (bonusAmount
        // -300); balance 800 and total 500 give 0 rubles and 500 bonus.
        val rubAmount = if (bonusToRublCurrencyState.isFullyCovered) 0 else bonusValue
        setTextSilently(findViewById(R.id.etCurrencyWithdrawalRub), rubAmount)
        // Stores the ruble value just written.
        bonusToRublCurrencyState.rubAmount = rubAmount
        val availableBonus = when {
            bonusToRublCurrencyState.isFullyCovered -> bonusToRublCurrencyState.totalPrice
            else -> bonusToRublCurrencyState.totalPrice - bonusValue
        }
        setTextSilently(findViewById(R.id.etCurrencyWithdrawalBon), availableBonus)
        bonusToRublCurrencyState.bonusAmount = -availableBonus
        hideMinSumMessage()
        syncCheckBox()
        // Cleared only after syncCheckBox has run, so a pending amount blocks the automatic check
        // for this one bind only.
        bonusToRublCurrencyState.pendingAmount?.let {
            bonusToRublCurrencyState.pendingAmount = null
        }
        adjustCurrencyStateConsumer.accept(bonusToRublCurrencyState)
    }
    private val disposables by lazy { CompositeDisposable() }
    private fun hideMinSumMessage() {
        findViewById<AppCompatTextView>(R.id.tvMinSumRubMessage).visibility = View.GONE
        val etBon = findViewById<AppCompatEditText>(R.id.etCurrencyWithdrawalBon)
        // Only updateCurrencyControls(true) disables the bonus field, so this restores the
        // controls only when they were dimmed.
        if (etBon.isEnabled.not()) {
            updateCurrencyControls(isMinSumMessageVisible = false)
        }
    }
    private fun clearEditFocus() {
        val etRub = findViewById<AppCompatEditText>(R.id.etCurrencyWithdrawalRub)
        val tvBon = findViewById<AppCompatEditText>(R.id.etCurrencyWithdrawalBon)
        // Both fields lose focus whenever either one holds it.
        if (etRub.hasFocus() || tvBon.hasFocus()) {
            etRub.clearFocus()
            tvBon.clearFocus()
        }
    }
    private fun hideKeyboard() {
        val rootView = rootView
        dismissKeyboard(rootView)
    }
    private fun AppCompatEditText.isTextEnabled(isEnabled: Boolean) {
        this@isTextEnabled.isEnabled = isEnabled
        setTextColorRes(
            if (isEnabled) R.color.black else R.color.apollo_grey
        )
    }
    private fun AppCompatImageView.tintBon(isEnabled: Boolean) {
        setColorFilter(
            color(
                if (isEnabled) R.color.apollo_grey
                else R.color.black
            ),
            PorterDuff.Mode.MULTIPLY
        )
    }
    private fun AppCompatEditText.tintEt(isEnabled: Boolean) {
        setTextColorRes(
            if (isEnabled) R.color.salmon
            else R.color.black
        )
    }
    private fun AppCompatImageView.tintRub(isEnabled: Boolean) {
        setColorFilter(
            color(
                if (isEnabled) R.color.salmon
                else R.color.black
            ),
            PorterDuff.Mode.SRC_ATOP
        )
    }
    private fun AppCompatSeekBar.tintSb(isEnabled: Boolean) {
        val tintColor = if (isEnabled) R.color.salmon else R.color.shamrock
        // mutate gives this seek bar its own drawable state, so the tint does not spread to other
        // views that share the same drawable.
        progressDrawable?.let { progressDrawable ->
            val drawable = progressDrawable.mutate()
            c_2.setTint(drawable, color(tintColor))
        }
        thumb?.let {
            val drawable = it.mutate()
            c_2.setTint(drawable, color(tintColor))
        }
        setProgressBackgroundTintList(
            ContextCompat.getColorStateList(context, R.color.apollo_grey)
        )
    }
    override fun onDetachedFromWindow() {
        // Disposes the two text subscriptions added in bindListeners; clear, unlike dispose,
        // leaves the container able to take new ones.
        disposables.clear()
        super.onDetachedFromWindow()
    }
    private fun addDisposable(disposable: Disposable) = disposables.add(disposable)
    /**
     * Initialised from the constructor argument before the init block below runs, because property
     * initializers and init blocks run in declaration order; moving it below init would leave it
     * unset when bindListeners reads it.
     */
    var currencyState = currencyState
    init {
        // Inflation comes first because every later step looks up its views with findViewById.
        inflate(context, R.layout.view_bonus_to_rubl, this)
        setupViews()
        bindListeners()
    }
}
