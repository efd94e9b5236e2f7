/*
 * Drives a points-conversion form by linking its views to BonusConverterPresenter. In onAttach,
 * bindCommand sends view input to presenter inputs, while bindState and bindEvent push presenter
 * output into views. Each converter the presenter selects reshapes the form in
 * onChangedSelectedConverter: which target card, bank-card or phone fields appear, the button
 * label, the keyboard action chain and the input mask. initViews builds three radio-picker
 * dialogs, the list consumers refill them, and each dialog reports the checked id as a string.
 * Confirmation and completion are shown in child sheets, which call back into onRetryClicked,
 * clearAmountInput and navigateBack.
 */
package app.sheets

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.analytics3.BaseVmFragment
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.support.attachTextSlots
import app.support.doubleToPlainString
import app.support.fadeIn
import app.support.fadeOut
import app.support.formatFloat
import app.support.formatWithSpaces
import app.support.fromHtml
import app.support.getColorCompat
import app.support.hideKeyboard
import app.support.getMinBirthDate
import app.support.isValidBirthDate
import app.support.prefixIfMissing
import app.support.setCustomError
import app.support.setDrawables
import app.support.setFormattedText
import app.support.setLoadingState
import app.support.showDialogIfAbsent
import app.support.stripPhonePrefix
import app.support.withoutUnderlines
import app.ui.helpers.RtlAware
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import androidx.core.os.bundleOf
import kotlinx.android.synthetic.main.fragment_syrovel_transfer.*
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.SyrovelConverter
import ru.cynetro.syrovel.domain.entities.SyrovelConverter.Type.BON_TO_CLIENT
import ru.cynetro.syrovel.domain.entities.SyrovelConverter.Type.BON_TO_MILES
import ru.cynetro.syrovel.domain.entities.SyrovelConverter.Type.BON_TO_RUBLES
import ru.cynetro.syrovel.domain.entities.SyrovelConverter.Type.BON_TO_RZD
import ru.cynetro.syrovel.domain.entities.SyrovelConverter.Type.BON_TO_SBERMILES
import ru.cynetro.syrovel.domain.entities.SyrovelConverter.Type.SBERMILES_TO_BON
import ru.cynetro.syrovel.domain.entities.SyrovelSourceConverter
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCard
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.presentation.views.MaskTemplates
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import ru.melrano.syrovel.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import ru.melrano.syrovel.R.id as ViewIds
import app.analytics3.AnalyticsViewModel as BaseViewModel
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposables
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import view.binding.navigationClicks

class SyrovelTransferFragment :
    BaseVmFragment<BonusConverterPresenter>(),
    DatePickerDialog.OnDateSetListener,
    RtlAware {
    override fun getLayoutId(): Int = R.layout.fragment_syrovel_transfer

    /**
     * These views and dialogs are assigned only in initViews, and only when an activity is
     * present. The dialog events and list consumers in onAttach read them, and they throw
     * UninitializedPropertyAccessException if that assignment never happened.
     */
    private lateinit var convertersDialogView: View
    private lateinit var convertersFromDialogView: View
    private lateinit var bankCardDialogView: View

    private lateinit var convertersDialog: AlertDialog
    private lateinit var convertersFromDialog: AlertDialog
    private lateinit var bankCardDialog: AlertDialog

    /**
     * These local streams are fed by the picker dialogs, onDateSet, clearConsumer and onAttach,
     * and each is bound to a presenter input in onAttach. The three picker streams carry the
     * checked RadioButton id as text.
     */
    private val bankCardSelected = observeEvents<String>()
    private val convertersSelected = observeEvents<String>()
    private val convertersFromSelected = observeEvents<String>()
    private val birthdaySelected = observeEvents<Date>()
    private val amountReset = observeEvents<Boolean>()
    private val focusCleared = observeEvents<Unit>()

    /**
     * This is set from the transfer request's loading state; isLayoutRtl returns its negation.
     */
    private var loading: Boolean = false
    /**
     * Holds the mask watcher installed most recently, on the phone field or on one of the two
     * card-number fields. The card-number branches remove it from its current field before
     * attaching a new one.
     */
    private var phoneMask: MaskFormatWatcher? = null
    /**
     * The button label shown again after the spinner hides. It is set per converter in
     * onChangedSelectedConverter and stays empty until a converter is selected.
     */
    private var actionText: String = ""

    override val viewModel by lazy { createViewModel(BonusConverterPresenter::class.java) }

    /**
     * The subscription to the amount field's keyboard actions. It starts as already disposed, so
     * the first dispose() in onChangedSelectedConverter does nothing; each converter change then
     * replaces it.
     */
    private var inputSubscription = Disposables.disposed()

    /**
     * Read once from the "type" argument that create() stores. When the argument is missing or is
     * not a Type, for example after newInstance with a bundle that lacks it, BON_TO_CLIENT is
     * used.
     */
    private val initialType: SyrovelConverter.Type by lazy {
        val typeArgument = arguments?.getSerializable("type")
        typeArgument as? SyrovelConverter.Type ?: BON_TO_CLIENT
    }

    /**
     * This is true except while a transfer request is loading.
     */
    override val isLayoutRtl get() = !loading
    override fun getScreenName() = "SyrovelTransferFragment"
    override fun getAnalyticsEventName(): String = "Converters"

    /**
     * The two converter dialogs inflate the same layout separately, so each has its own
     * converters_dialog_group. Each OK button sends checkedRadioButtonId as text; with nothing
     * checked that id is -1, so "-1" is sent.
     */
    override fun initViews(view: View) {
        val host = activity
        if (host != null) {
            // The root is cast to ViewGroup only to give the inflated pickers layout parameters;
            // attachToRoot is false, so nothing is added to it. The cast throws if the root is not
            // a ViewGroup.
            val group = view as ViewGroup
            convertersDialogView = host.layoutInflater.inflate(R.layout.view_transfer_type_picker, group, false)
            convertersFromDialogView = host.layoutInflater.inflate(R.layout.view_transfer_type_picker, group, false)
            convertersDialog = (
                AlertDialog.Builder(host, R.style.SbAlertDialog)
                    .setTitle(R.string.bonus_transfer_type_title)
                    .setView(convertersDialogView)
                    .setPositiveButton(R.string.common_ok) { _, _ ->
                        convertersSelected.accept(convertersDialogView.findViewById<RadioGroup>(R.id.converters_dialog_group).checkedRadioButtonId.toString())
                    }
                    .create()
            ).trackDialog()

            convertersFromDialog = (
                AlertDialog.Builder(host, R.style.SbAlertDialog)
                    .setTitle(R.string.bonus_transfer_from_type_title)
                    .setView(convertersFromDialogView)
                    .setPositiveButton(R.string.common_ok) { _, _ ->
                        convertersFromSelected.accept(convertersFromDialogView.findViewById<RadioGroup>(R.id.converters_dialog_group).checkedRadioButtonId.toString())
                    }
                    .create()
            ).trackDialog()

            bankCardDialogView = host.layoutInflater.inflate(R.layout.view_transfer_bank_card_picker, group, false)
            bankCardDialog = (
                AlertDialog.Builder(host, R.style.SbAlertDialog)
                    .setTitle(R.string.bonus_transfer_bank_card_title)
                    .setView(bankCardDialogView)
                    .setPositiveButton(R.string.common_ok) { _, _ ->
                        bankCardSelected.accept(bankCardDialogView.findViewById<RadioGroup>(R.id.bank_card_dialog_group).checkedRadioButtonId.toString())
                    }
                    .create()
            ).trackDialog()
        }

        // SRC_IN paints the spinner white while keeping its own alpha, so only its shape stays
        // visible on the button.
        progressBarTransfer.indeterminateDrawable.setColorFilter(resources.getColorCompat(R.color.white), PorterDuff.Mode.SRC_IN)

        // The accept text is set from HTML in onChangedSelectedConverter; this movement method
        // makes its links respond to taps.
        textViewAcceptText.movementMethod = LinkMovementMethod.getInstance()
        // Focus matters here because the amount filter in onAttach only passes text while this
        // field is focused.
        editTextInputBonuses.requestFocus()
    }

    override fun onAttach(vm: BonusConverterPresenter) {
        bindCommand(toolbar.navigationClicks(), vm.navigationBackCommand)
        bindEvent(vm.balanceRequest.error) { showErrorSnackbar(it.message) }
        bindCommand(bonusBtnSpendAll.clicks(), vm.spendAllCommand)
        bindCommand(
            editTextInputBonuses.textChanges().filter {
                if (it.toString().startsWith("0")) {
                    clearAmountInput()
                    false
                } else {
                    editTextInputBonuses.isFocused
                }
            },
            vm.amountInput
        )
        // Like the amount field, only text typed while the field has focus reaches targetInput;
        // targetText updates set from code while unfocused are not sent back.
        bindCommand(textViewTransferTarget.textChanges().filter { textViewTransferTarget.isFocused }, vm.targetInput)
        // focusCleared fires once, at the end of the first-initialisation block below.
        bindCommand(focusCleared, vm.initCommand)
        bindEvent(vm.navigation, refreshConsumer())
        bindState(vm.selectedConverter, onChangedSelectedConverter())
        bindEvent(vm.spendAllAmount, amountConsumer)
        bindEvent(vm.loadRequest.error) { handleError(it) }
        bindState(vm.loadRequest.state) { handleScreenState(it) }
        bindEvent(vm.showSourceConvertersDialog) { converter: SyrovelSourceConverter ->
            convertersFromDialogView.findViewById<RadioGroup>(R.id.converters_dialog_group).check(converter.id.toInt())
            convertersFromDialog.show()
        }
        bindEvent(vm.showConvertersDialog) { converter: SyrovelConverter ->
            convertersDialogView.findViewById<RadioGroup>(R.id.converters_dialog_group).check(converter.id.toInt())
            convertersDialog.show()
        }
        bindEvent(vm.showBankCardsDialog) { card: BonusCard ->
            bankCardDialogView.findViewById<RadioGroup>(R.id.bank_card_dialog_group).check(card.id.toInt())
            bankCardDialog.show()
        }
        // The field is rewritten only when it differs from the new value, so an echo of what the
        // user typed leaves the cursor in place. A value of 0 maps to an empty field: 0 with the
        // field at "" changes nothing, while 250 with the field at "25" writes "250" and moves the
        // cursor to position 3.
        bindState(vm.amount) { value: Int ->
            val current = editTextInputBonuses.text.toString()
            val newValue = if (value == 0) "" else value.toString()
            if (current != newValue) {
                if (value == 0) {
                    clearAmountInput()
                } else {
                    editTextInputBonuses.setText(newValue)
                    editTextInputBonuses.setSelection(editTextInputBonuses.text.length)
                }
            }
        }
        // Exactly one of the two rows is visible: the card list when cards exist, the empty-cards
        // row otherwise. Their clicks go to different presenter commands.
        bindState(vm.hasBankCards) { hasCards: Boolean ->
            if (hasCards) {
                cardTransferBankCard.findViewById<LinearLayout>(R.id.linearLayoutBankCards).visibility = View.VISIBLE
                cardTransferBankCard.findViewById<LinearLayout>(R.id.linearLayoutEmptyCards).visibility = View.GONE
            } else {
                cardTransferBankCard.findViewById<LinearLayout>(R.id.linearLayoutBankCards).visibility = View.GONE
                cardTransferBankCard.findViewById<LinearLayout>(R.id.linearLayoutEmptyCards).visibility = View.VISIBLE
            }
        }
        bindState(vm.targetText) { text: String -> textViewTransferTarget.text = text }
        bindEvent(vm.clearTarget) { _: Unit -> textViewTransferTarget.text = "" }
        bindState(vm.spendAllEnabled) { enabled: Boolean -> bonusBtnSpendAll.isEnabled = enabled }
        bindState(vm.selectedBankCard) { card: BonusCard -> textViewBankCard.text = card.alias }
        bindCommand(linearLayoutBankCards.clicks(), vm.bankCardsClicks)
        bindCommand(linearLayoutEmptyCards.clicks(), vm.emptyCardsClicks)
        bindCommand(bankCardSelected, vm.bankCardChosen)
        bindCommand(convertersSelected, vm.converterChosen)
        bindCommand(convertersFromSelected, vm.sourceConverterChosen)
        bindEvent(vm.cardNotAllowed, cardNotAllowedConsumer)
        bindCommand(buttonTransfer.clicks(), vm.transferCommand)
        bindState(vm.maximumVisible) { visible: Boolean ->
            textViewBonusesMaximumToTransferToClient.visibility = if (visible) View.VISIBLE else View.GONE
        }
        bindCommand(checkBoxDisclaimer.checkedChanges(), vm.disclaimerChecked)
        bindEvent(vm.errorRes) { resId: Int -> showErrorSnackbar(resId) }
        bindEvent(vm.messages) { text: String -> showErrorSnackbar(text) }
        bindCommand(editTextPhone.textChanges(), vm.phoneInput)
        bindEvent(vm.converters, convertersConsumer)
        bindEvent(vm.sourceConverters, sourceConvertersConsumer)
        bindEvent(vm.bankCards, cardsConsumer)
        bindState(vm.recipientRequest.state, stateConsumer)
        // The flag also flips isLayoutRtl. While loading, the button label is blanked so that the
        // spinner shows alone; success and failure restore actionText.
        bindState(vm.transferRequest.state) { state: BaseViewModel.LoadState ->
            loading = state.isLoading()
            setLoadingState(state.isLoading())
            when (state) {
                BaseViewModel.LoadState.LOADING -> {
                    buttonTransfer.text = ""
                    progressBarTransfer.visibility = View.VISIBLE
                }
                BaseViewModel.LoadState.SUCCESS -> {
                    buttonTransfer.text = actionText
                    progressBarTransfer.visibility = View.GONE
                }
                BaseViewModel.LoadState.FAILURE -> {
                    buttonTransfer.text = actionText
                    progressBarTransfer.visibility = View.GONE
                }
                else -> Unit
            }
        }
        bindEvent(vm.transferRequest.error) { handleError(it) }
        bindEvent(vm.transferSuccess, confirmConsumer)
        bindCommand(linearLayoutBirthday.clicks(), vm.birthdayClicks)
        bindEvent(vm.showDatePicker, birthdayConsumer)
        bindCommand(birthdaySelected, vm.birthdayPicked)
        // For example, 5 March 1990 is shown as "05.03.1990".
        bindState(vm.birthday) { date: Date ->
            val text = SimpleDateFormat("dd.MM.yyyy", Locale("ru")).format(date)
            textViewBirthday.text = text
        }
        // Each change of the balance request pushes availableBonusesOf() into availableBonuses,
        // which drives the binding below.
        bindState(vm.availableBonusesRequest) { vm.availableBonuses.accept(availableBonusesOf()) }
        // The available amount is shown once the source is known, and again whenever the balance is read.
        bindState(vm.availableBonuses) { if (vm.selectedSourceConverter.hasValue()) AvailableAmountUpdater(vm)(it) }
        // Fills the FROM, TO and NAME placeholders of the converter's beforeConfirm template. The
        // plural form is picked from a number parsed out of the text, while the text itself is
        // shown as given. bonusCount "1500" uses count 1500, and a non-integer bonusCount uses 0.
        // targetAmount "12.6" selects the plural for 13 but prints "12.6".
        bindEvent(vm.confirmTransfer) { data: BonusConverterPresenter.ConfirmData ->
            val type = data.converter.code
            val fromText: String = if (type == SBERMILES_TO_BON) {
                resources.getQuantityString(R.plurals.converters_sbermiles,
                    data.bonusCount.toIntOrNull() ?: 0, data.bonusCount)
            } else {
                resources.getQuantityString(R.plurals.converters_bonuses,
                    data.bonusCount.toIntOrNull() ?: 0, data.bonusCount)
            }
            val targetCount = data.targetAmount.toFloatOrNull()?.roundToInt() ?: 0
            val toText: String = when (type) {
                BON_TO_MILES -> resources.getQuantityString(R.plurals.converters_aeroflot_miles, targetCount, data.targetAmount)
                BON_TO_RZD -> resources.getQuantityString(R.plurals.converters_rzd_points, targetCount, data.targetAmount)
                BON_TO_RUBLES -> resources.getQuantityString(R.plurals.converters_roubles, targetCount, data.targetAmount)
                // BON_TO_CLIENT puts the raw target amount in the template without a plural word.
                BON_TO_CLIENT -> data.targetAmount
                BON_TO_SBERMILES -> resources.getQuantityString(R.plurals.converters_sbermiles, targetCount, data.targetAmount)
                SBERMILES_TO_BON -> resources.getQuantityString(R.plurals.converters_bonuses, targetCount, data.targetAmount)
                else -> ""
            }
            val text = data.converter.texts.beforeConfirm
                .replace("FROM", fromText)
                .replace("TO", toText)
            // The phone has its prefix stripped with stripPhonePrefix and is then given to
            // prefixIfMissing together with mobile_phone_prefix_ru. A null phone passes null into
            // prefixIfMissing.
            val phone = data.phone?.stripPhonePrefix()
            val message = text.replace("NAME", prefixIfMissing(phone, getString(R.string.mobile_phone_prefix_ru)))
            // The sheet is added to childFragmentManager so that its parentFragment is this
            // fragment, which ConfirmTransferSheet casts in order to call onRetryClicked.
            childFragmentManager.showDialogIfAbsent(ConfirmTransferSheet.newInstance(message), "ConfirmTransferSheetDialog")
        }
        bindEvent(vm.recipientRequest.error) { errorMessage: ErrorMessage ->
            handleError(errorMessage)
            // On a recipient error, the maximum label is hidden in addition to the normal error
            // handling.
            textViewBonusesMaximumToTransferToClient.visibility = View.GONE
        }
        // Hiding the birthday card also clears its text, so a date picked earlier does not linger
        // out of sight.
        bindEvent(vm.birthdayRequired) { showBirthday: Boolean ->
            cardTransferBirthday.visibility = if (showBirthday) View.VISIBLE else View.GONE
            if (!showBirthday) {
                textViewBirthday.text = ""
            }
        }
        bindState(vm.screenErrors) { errorMessage: ErrorMessage -> showError(errorMessage = errorMessage) }
        bindEvent(buttonRetry.clicks()) { vm.loadConverters() }
        bindEvent(vm.clearForm, clearConsumer)
        bindEvent(vm.convertedAmount) { }
        // clearConsumer sends true here, which marks the form as initialised in the presenter.
        bindCommand(amountReset, vm.formInitialized)
        bindEvent(vm.progress, loadingStateHandler())

        // On the first attach the form is cleared, and that clear sends true to formInitialized
        // through amountReset. The button then gets its label according to whether the phone card
        // is visible, and initCommand fires. On a later attach, the presenter is already
        // initialised and the fields keep their values.
        if (!vm.formInitialized.value) {
            clearConsumer.accept(Unit)
            if (cardTransferPhoneNumber.visibility == View.VISIBLE) {
                buttonTransfer.setText(R.string.bonus_transfer_action_transfer)
            } else {
                buttonTransfer.setText(R.string.bonus_transfer_action_exchange)
            }
            focusCleared.accept(Unit)
        }

        // The layout depends only on the argument type, not on later converter changes.
        // BON_TO_RUBLES fixes both selectors without drawables or click bindings, and enables the
        // button by transferEnabled. Every other type makes both selectors clickable, hides the
        // icons and the spend-all button, and enables the button by transferButtonEnabled.
        when (initialType) {
            BON_TO_RUBLES -> {
                textViewTransferFromSelector.setDrawables(end = null)
                textViewBonusesTransferToSelector.setDrawables(end = null)
                textViewBonusesMaximumToTransferToClient.setDrawables(end = null)
                imageTransferFrom.visibility = View.VISIBLE
                imageTransferTo.visibility = View.VISIBLE
                toolbar.setTitle(R.string.exchange_button_exchange_title)
                bindState(vm.transferEnabled) { enabled: Boolean -> buttonTransfer.isEnabled = enabled }
            }
            else -> {
                bindState(vm.selectedSourceConverter, onChangedSelectedSourceConverter())
                bindCommand(textViewTransferFromSelector.clicks(), vm.sourceConverterClicks)
                bindCommand(textViewBonusesTransferToSelector.clicks(), vm.converterClicks)
                imageTransferFrom.visibility = View.GONE
                imageTransferTo.visibility = View.GONE
                bonusBtnSpendAll.visibility = View.GONE
                bindState(vm.sourceConverterSelectable) { selectable: Boolean ->
                    if (selectable) {
                        textViewTransferFromSelector.setDrawables(end = R.drawable.ic_selector_drawable_shamrock)
                    } else {
                        textViewTransferFromSelector.setDrawables(end = null)
                    }
                }
                textViewBonusesMaximumToTransferToClient.setDrawables(end = R.drawable.ic_syrovel_grey_12dp)
                bindState(vm.transferButtonEnabled) { enabled: Boolean -> buttonTransfer.isEnabled = enabled }
            }
        }
    }

    override fun onShow(vm: BonusConverterPresenter) {
        // Sends the argument type to the presenter each time the base class calls onShow.
        vm.setConverterType(initialType)
    }

    /**
     * The loading state is reset before the base class handles onResume.
     */
    override fun onResume() {
        setLoadingState()
        super.onResume()
    }

    /**
     * Called from ConfirmedTransferSheet.onDismiss. It pops the back stack of the manager that
     * holds this fragment.
     */
    fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    fun resetState() {
        viewModel.loadConverters()
    }

    fun clearAmountInput() {
        // Setting "" fires textChanges, and the amount filter forwards it only while the field has
        // focus. It is called from that filter, from the amount binding, from clearConsumer and
        // from ConfirmedTransferSheet.
        editTextInputBonuses.setText("")
    }

    /** The user has confirmed the transfer in ConfirmTransferSheet: it is sent. */
    fun onRetryClicked() {
        viewModel.transferConfirmed.accept(Unit)
    }

    override fun onDestroyView() {
        // The loading state is reset before the base class tears down the view.
        setLoadingState()
        super.onDestroyView()
    }

    /**
     * The picker's month is zero-based, as GregorianCalendar expects, so it is passed on
     * unchanged; the resulting time is local midnight. Each pick adds a new one-item binding that
     * feeds birthdaySelected.
     */
    override fun onDateSet(view: DatePickerDialog?, year: Int, month: Int, dayOfMonth: Int) {
        bindCommand(io.reactivex.Observable.just(GregorianCalendar(year, month, dayOfMonth).time), birthdaySelected)
    }

// ---------------------------------------------------------------------------------------------------------------------
//  Output contract
// ---------------------------------------------------------------------------------------------------------------------

    private val stateConsumer = Consumer<BaseViewModel.LoadState> { state ->
        when (state) {
            // For the recipient lookup, focus moves to the disclaimer checkbox and the phone field
            // is disabled, so the number cannot change mid-request. Success and failure enable it
            // again.
            BaseViewModel.LoadState.LOADING -> {
                checkBoxDisclaimer.requestFocus()
                editTextPhone.isEnabled = false
                buttonTransfer.text = ""
                progressBarTransfer.visibility = View.VISIBLE
            }
            BaseViewModel.LoadState.SUCCESS -> {
                editTextPhone.isEnabled = true
                buttonTransfer.text = actionText
                progressBarTransfer.visibility = View.GONE
            }
            BaseViewModel.LoadState.FAILURE -> {
                editTextPhone.isEnabled = true
                buttonTransfer.text = actionText
                progressBarTransfer.visibility = View.GONE
            }
            else -> Unit
        }
    }

    /**
     * The presenter's number is formatted with formatFloat and the cursor is put at the end. The
     * amount filter forwards this text only if the field has focus.
     */
    private val amountConsumer = Consumer<Number> { amount ->
        val text = amount.toFloat().formatFloat()
        editTextInputBonuses.setText(text)
        editTextInputBonuses.setSelection(text.length)
    }

    /**
     * Fills NAME and TO in the converter's afterConfirm template. The sheet is added to
     * childFragmentManager so that its onDismiss can reach this fragment as its parent.
     */
    private val confirmConsumer = Consumer<SyrovelTransferSuccessResult> { result ->
        val name = getTargetValue(result)
        val amount = formatAmount(result)
        val text = result.converter.texts.afterConfirm
            .replace("NAME", name)
            .replace("TO", amount)
        childFragmentManager.showDialogIfAbsent(ConfirmedTransferSheet.newInstance(text), "ConfirmedTransferSheetDialog")
    }

    /**
     * The picker opens at the current birthday, or at getMinBirthDate when isValidBirthDate
     * rejects it, with the year list first. Because this fragment is passed as the listener, the
     * chosen date arrives in onDateSet.
     */
    private val birthdayConsumer = Consumer<Date> { currentBirthday ->
        val calendar = Calendar.getInstance()
        calendar.time = if (!isValidBirthDate(currentBirthday)) getMinBirthDate() else currentBirthday
        val dpd = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        dpd.showYearPickerFirst(true)
        dpd.show(parentFragmentManager, "DatePickerDialog")
    }

    /**
     * The group is emptied first, so a repeated list replaces the buttons instead of adding to
     * them. Each button's view id is the converter id, so the dialog's checked id equals the
     * converter id: converter 7 becomes button 7, and OK sends "7" to converterChosen.
     * showConvertersDialog checks a button by the same id.
     */
    private val convertersConsumer = Consumer<List<SyrovelConverter>> { converters ->
        convertersDialogView.findViewById<RadioGroup>(R.id.converters_dialog_group).removeAllViews()
        val inflater = LayoutInflater.from(context)
        converters.forEach {
            val button = inflater.inflate(R.layout.button_radio_converter,
                convertersDialogView.findViewById<RadioGroup>(R.id.converters_dialog_group), false) as RadioButton
            button.id = it.id.toInt()
            button.text = it.title.capitalize()
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            button.isChecked = false
            convertersDialogView.findViewById<RadioGroup>(R.id.converters_dialog_group).addView(button)
        }
    }

    private val cardNotAllowedConsumer = Consumer<Unit> {
        // Each event shows a new sheet through show, with no check for one already open, unlike
        // the transfer sheets.
        CardNotAllowedSheet().show(childFragmentManager, "CardNotAllowedSheetDialog")
    }

    private val sourceConvertersConsumer = Consumer<List<SyrovelSourceConverter>> { converters ->
        convertersFromDialogView.findViewById<RadioGroup>(R.id.converters_dialog_group).removeAllViews()
        val inflater = LayoutInflater.from(context)
        converters.forEach {
            val button = inflater.inflate(R.layout.button_radio_converter,
                convertersFromDialogView.findViewById<RadioGroup>(R.id.converters_dialog_group), false) as RadioButton
            // As in the converter list, the button id equals the source converter id that
            // showSourceConvertersDialog checks and that OK sends to sourceConverterChosen.
            button.id = it.id.toInt()
            // Used as an expression, this when must cover every SyrovelSourceConverter.Type, so a
            // new type needs a label here.
            button.text = when (it.code) {
                SyrovelSourceConverter.Type.BONUSES -> getString(R.string.converter_bonuses)
                SyrovelSourceConverter.Type.SBERMILES -> getString(R.string.converter_sbermiles)
            }
            button.isChecked = false
            convertersFromDialogView.findViewById<RadioGroup>(R.id.converters_dialog_group).addView(button)
        }
    }

    /**
     * Like the two converter consumers, this one empties the group before adding buttons.
     */
    private val cardsConsumer = Consumer<List<BonusCard>> { cards ->
        bankCardDialogView.findViewById<RadioGroup>(R.id.bank_card_dialog_group).removeAllViews()
        val inflater = LayoutInflater.from(context)
        // Only cards that are not credit cards and are allowed in the converter become buttons.
        // From a debit card, a credit card and a debit card that is not allowed, one button
        // results. Each button id is the card id, matching the check in showBankCardsDialog.
        cards.filter { !it.isCredit && it.allowInConverter }.map {
            val button = inflater.inflate(R.layout.button_radio_converter,
                bankCardDialogView.findViewById<RadioGroup>(R.id.bank_card_dialog_group), false) as RadioButton
            button.id = it.id.toInt()
            button.text = it.alias
            button.isChecked = false
            button
        }.forEach {
            bankCardDialogView.findViewById<RadioGroup>(R.id.bank_card_dialog_group).addView(it)
        }
    }

    /**
     * Empties every input and hides the birthday card. The last step sends true through
     * amountReset to formInitialized.
     */
    private val clearConsumer = Consumer<Unit> {
        editTextPhone.setText(null)
        textViewBirthday.text = ""
        checkBoxDisclaimer.isChecked = false
        editTextRgdCardNumber.setText("")
        editTextAflCardNumber.setText("")
        cardTransferBirthday.visibility = View.GONE
        textViewTransferTarget.text = ""
        clearAmountInput()
        amountReset.accept(true)
    }

    /**
     * In handleError, an error whose apiErrorCode is in this list is passed to errorConsumer;
     * others without the snackbar flag are only reported.
     */
    private val ignoredErrorCodes = listOf("NEED_BIRTHDATE", "BAD_REQUEST")

    /**
     * In handleError, an error with one of these HTTP codes is passed to errorConsumer as well.
     */
    private val ignoredHttpCodes = listOf(400)

    /**
     * BONUSES binds the target selector's clicks to converterClicks again. SBERMILES fixes the
     * target to bonuses, replaces that click binding with an empty handler and hides every
     * per-target card. RxBinding's clicks() installs the view's single OnClickListener, so the
     * newest binding is the one that receives taps.
     */
    private fun onChangedSelectedSourceConverter() = Consumer<SyrovelSourceConverter> { converter ->
        when (converter.code) {
            SyrovelSourceConverter.Type.BONUSES -> {
                textViewTransferFromSelector.text = getString(R.string.converter_bonuses)
                bindCommand(textViewBonusesTransferToSelector.clicks(), viewModel.converterClicks)
            }
            SyrovelSourceConverter.Type.SBERMILES -> {
                textViewTransferFromSelector.text = getString(R.string.converter_sbermiles)
                textViewBonusesTransferToSelector.text = getString(R.string.common_syrovel_bonuses)
                textViewBonusesTransferToSelector.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                textViewBonusesTransferToSelector.setDrawables(end = null)
                bindEvent(textViewBonusesTransferToSelector.clicks()) { }
                cardTransferBankCard.visibility = View.GONE
                cardTransferBonusCard.visibility = View.GONE
                cardTransferPhoneNumber.visibility = View.GONE
                cardTransferBirthday.visibility = View.GONE
            }
            else -> showErrorSnackbar(R.string.bonus_transfer_unknown_converter)
        }
    }

    private fun onChangedSelectedConverter() = Consumer<SyrovelConverter> { converter ->
        timber.log.Timber.d("onChangedSelectedConverter $converter")
        textViewBonusesTransferToSelector.text = converter.title.capitalize()
        // fromHtml's result is cast to Spannable before the underlines are removed; the cast
        // throws if the result is not a Spannable.
        textViewAcceptText.text = (converter.texts.acceptText.fromHtml() as Spannable).withoutUnderlines()

        val maximum = converter.maximum
        val multyplicator = converter.multyplicator

        // Caps the converter maximum at the whole available balance. With maximum 5000 and 1234.7
        // available, realMax is 1234; with maximum 1000 it stays 1000. Multiplied by multyplicator
        // it becomes the maximum in target units shown below, for example 1234 × 2 = 2468.
        val realMax = if (maximum > floor(availableBonusesOf())) floor(availableBonusesOf()) else maximum
        val realMaxMult = realMax * multyplicator
        val realMinMult = converter.minimum * multyplicator

        // The target hint shows the minimum in target units: minimum 100 with multyplicator 2
        // shows 200.
        textViewTransferTarget.hint = realMinMult.formatWithSpaces()

        when (converter.code) {
            BON_TO_RUBLES -> {
                cardTransferBankCard.visibility = View.VISIBLE
                cardTransferBonusCard.visibility = View.GONE
                cardTransferPhoneNumber.visibility = View.GONE
                cardTransferBirthday.visibility = View.GONE

                textViewBonusesTransferToSelector.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                textViewBonusesMaximumToTransferToClient.setFormattedText(R.string.bonus_transfer_maximum_to_transfer, realMaxMult.toFloat().formatFloat())
                textViewBonusesMaximumToTransferToClient.setDrawables(end = null)
                textViewBonusesMaximumToTransferToClient.visibility = View.VISIBLE

                actionText = getString(R.string.bonus_transfer_action_exchange)
                buttonTransfer.setText(R.string.bonus_transfer_action_exchange)
                // The editorActions lambda only tells RxBinding which actions to consume; every
                // action is still emitted to the subscriber. doFinally also runs when this
                // subscription is disposed on the next converter change, so switching converter
                // clears focus and hides the keyboard.
                editTextInputBonuses.imeOptions = EditorInfo.IME_ACTION_DONE
                inputSubscription.dispose()
                inputSubscription = 
                    editTextInputBonuses.editorActions() { it == EditorInfo.IME_ACTION_DONE }
                        .doFinally { clearFocusAndHideKeyboard() }
                        .subscribeTo { clearFocusAndHideKeyboard() }
                
            }

            BON_TO_MILES -> {
                cardTransferBankCard.visibility = View.GONE
                cardTransferBonusCard.visibility = View.VISIBLE
                editTextAflCardNumber.visibility = View.VISIBLE
                editTextRgdCardNumber.visibility = View.GONE
                cardTransferPhoneNumber.visibility = View.GONE
                cardTransferBirthday.visibility = View.GONE

                textViewBonusesTransferToSelector.setTextColor(ContextCompat.getColor(requireContext(), R.color.shamrock))
                textViewBonusesMaximumToTransferToClient.setFormattedText(R.string.bonus_transfer_available, realMaxMult.toFloat().formatFloat())
                textViewBonusesMaximumToTransferToClient.setDrawables(end = null)
                textViewCardNumberTitle.setText(R.string.syrovel_transfer_aeroflot_card_number)

                // The mask is removed from whichever field holds it before the check below decides
                // whether to attach digitsOnlyParts to this card field.
                phoneMask?.removeFromTextView()
                editTextAflCardNumber.run {
                    // The mask is installed only when it is not already attached to this field
                    if (phoneMask?.isAttachedTo(this) != true) {
                        phoneMask?.removeFromTextView()
                        filters = arrayOf()
                        inputType = InputType.TYPE_CLASS_PHONE
                        phoneMask = attachTextSlots(MaskTemplates.digitsOnlyParts)
                    }
                    setHint(R.string.hint_aeroflot_bonus_card_number)
                }
                bindCommand(editTextAflCardNumber.textChanges(), viewModel.cardNumberInput)
                textViewBonusesMaximumToTransferToClient.visibility = View.VISIBLE

                actionText = getString(R.string.bonus_transfer_action_exchange)
                buttonTransfer.setText(R.string.bonus_transfer_action_exchange)
                // NEXT on the amount field moves focus to the card-number field.
                editTextInputBonuses.imeOptions = EditorInfo.IME_ACTION_NEXT
                inputSubscription.dispose()
                inputSubscription = 
                    editTextInputBonuses.editorActions() { it == EditorInfo.IME_ACTION_NEXT }
                        .doFinally { clearFocusAndHideKeyboard() }
                        .subscribeTo { editTextAflCardNumber.requestFocus() }
                
            }

            BON_TO_RZD -> {
                cardTransferBankCard.visibility = View.GONE
                cardTransferBonusCard.visibility = View.VISIBLE
                editTextAflCardNumber.visibility = View.GONE
                editTextRgdCardNumber.visibility = View.VISIBLE
                cardTransferPhoneNumber.visibility = View.GONE
                cardTransferBirthday.visibility = View.GONE

                textViewBonusesTransferToSelector.setTextColor(ContextCompat.getColor(requireContext(), R.color.shamrock))
                textViewBonusesMaximumToTransferToClient.setFormattedText(R.string.bonus_transfer_available, realMaxMult.toFloat().formatFloat())
                textViewBonusesMaximumToTransferToClient.setDrawables(end = null)
                textViewCardNumberTitle.setText(R.string.syrovel_transfer_rzhd_card_number)

                // Here the existing mask is removed only when it is not already on this field, so
                // coming back to this converter keeps both the mask and the typed number.
                editTextRgdCardNumber.run {
                    // The mask is installed only when it is not already attached to this field
                    if (phoneMask?.isAttachedTo(this) != true) {
                        phoneMask?.removeFromTextView()
                        filters = arrayOf()
                        inputType = InputType.TYPE_CLASS_PHONE
                        val mask = attachTextSlots(MaskTemplates.spacedMaskParts)
                        phoneMask = mask
                        mask.refreshMask("9002")
                    }
                    setHint(R.string.hint_rzd_bonus_card_number)
                }
                bindCommand(editTextRgdCardNumber.textChanges(), viewModel.cardNumberInput)
                textViewBonusesMaximumToTransferToClient.visibility = View.VISIBLE

                actionText = getString(R.string.bonus_transfer_action_exchange)
                buttonTransfer.setText(R.string.bonus_transfer_action_exchange)
                editTextInputBonuses.imeOptions = EditorInfo.IME_ACTION_NEXT
                inputSubscription.dispose()
                inputSubscription = 
                    editTextInputBonuses.editorActions() { it == EditorInfo.IME_ACTION_NEXT }
                        .doFinally { clearFocusAndHideKeyboard() }
                        .subscribeTo { editTextRgdCardNumber.requestFocus() }
                
            }

            // NEXT on the amount field leads to the phone field. The phone mask is installed there
            // with no removeFromTextView call, so a mask on a card-number field stays where it is.
            BON_TO_CLIENT -> {
                cardTransferBankCard.visibility = View.GONE
                cardTransferBonusCard.visibility = View.GONE
                cardTransferPhoneNumber.visibility = View.VISIBLE
                cardTransferBirthday.visibility = View.GONE

                textViewBonusesTransferToSelector.setTextColor(ContextCompat.getColor(requireContext(), R.color.shamrock))
                textViewBonusesMaximumToTransferToClient.visibility = View.VISIBLE
                textViewBonusesMaximumToTransferToClient.setFormattedText(R.string.bonus_transfer_available, realMaxMult.toFloat().formatFloat())
                textViewBonusesMaximumToTransferToClient.setDrawables(end = R.drawable.ic_syrovel_grey_12dp)
                actionText = getString(R.string.bonus_transfer_action_transfer)
                buttonTransfer.setText(R.string.bonus_transfer_action_transfer)
                editTextInputBonuses.imeOptions = EditorInfo.IME_ACTION_NEXT
                inputSubscription.dispose()
                inputSubscription = 
                    editTextInputBonuses.editorActions() { it == EditorInfo.IME_ACTION_NEXT }
                        .doFinally { clearFocusAndHideKeyboard() }
                        .subscribeTo { editTextPhone.requestFocus() }
                
                // The phone mask is installed only when it is not already attached to this field
                if (phoneMask?.isAttachedTo(editTextPhone) != true) {
                    editTextPhone.run {
                        filters = arrayOf()
                        inputType = InputType.TYPE_CLASS_PHONE
                        val mask = MaskFormatWatcher(MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER))
                        phoneMask = mask
                        mask.installOn(this)
                    }
                }
            }

            // The label shows converter.maximum itself rather than realMaxMult, so neither the
            // balance cap nor multyplicator applies. The keyboard subscription of the previous
            // converter is left as it is.
            BON_TO_SBERMILES -> {
                cardTransferBankCard.visibility = View.GONE
                cardTransferBonusCard.visibility = View.GONE
                cardTransferPhoneNumber.visibility = View.GONE
                cardTransferBirthday.visibility = View.GONE

                textViewBonusesMaximumToTransferToClient.setFormattedText(R.string.sbermile_transfer_maximum_to_transfer, converter.maximum.doubleToPlainString())
                textViewBonusesTransferToSelector.setTextColor(ContextCompat.getColor(requireContext(), R.color.shamrock))
                textViewBonusesMaximumToTransferToClient.visibility = View.VISIBLE
                textViewBonusesMaximumToTransferToClient.setDrawables(end = null)
                actionText = getString(R.string.bonus_transfer_action_exchange)
                buttonTransfer.setText(R.string.bonus_transfer_action_exchange)
            }

            // As with BON_TO_SBERMILES, the imeOptions and the keyboard subscription are not
            // changed here.
            SBERMILES_TO_BON -> {
                cardTransferBankCard.visibility = View.GONE
                cardTransferBonusCard.visibility = View.GONE
                cardTransferPhoneNumber.visibility = View.GONE
                cardTransferBirthday.visibility = View.GONE

                textViewBonusesMaximumToTransferToClient.visibility = View.VISIBLE
                textViewBonusesMaximumToTransferToClient.setFormattedText(R.string.bonus_transfer_available, realMaxMult.toFloat().formatFloat())
                textViewBonusesMaximumToTransferToClient.setDrawables(end = R.drawable.ic_syrovel_grey_12dp)
                textViewBonusesMaximumToTransferToClient.visibility = View.VISIBLE
                actionText = getString(R.string.bonus_transfer_action_exchange)
                buttonTransfer.setText(R.string.bonus_transfer_action_exchange)
            }

            else -> {
                showErrorSnackbar(R.string.bonus_transfer_unknown_converter)
            }
        }
    }

    /**
     * Does nothing when the view is gone or nothing has focus.
     */
    private fun clearFocusAndHideKeyboard() {
        view?.findFocus()?.let { focussed ->
            focussed.clearFocus()
            hideKeyboard(focussed)
        }
    }

    /**
     * Used for both LOADING and INITIAL, so before the first load the user sees the loading view,
     * not empty content.
     */
    private fun showLoadingState() {
        syrovelTransferContent.visibility = View.GONE
        syrovelTransferErrorMessage.visibility = View.GONE
        viewLoading.fadeIn()
        viewError.visibility = View.GONE
    }

    /**
     * FAILURE shows the inline syrovelTransferErrorMessage; viewError is a separate view that only
     * showError toggles.
     */
    private fun handleScreenState(state: BaseViewModel.LoadState) {
        when (state) {
            BaseViewModel.LoadState.LOADING -> showLoadingState()
            BaseViewModel.LoadState.SUCCESS -> {
                syrovelTransferContent.fadeIn()
                syrovelTransferErrorMessage.visibility = View.GONE
                viewLoading.fadeOut()
            }
            BaseViewModel.LoadState.FAILURE -> {
                syrovelTransferContent.visibility = View.GONE
                syrovelTransferErrorMessage.visibility = View.VISIBLE
                viewLoading.fadeOut()
            }
            BaseViewModel.LoadState.INITIAL -> showLoadingState()
        }
    }

// ---------------------------------------------------------------------------------------------------------------------
//  Error handling
// ---------------------------------------------------------------------------------------------------------------------

    private fun showError(show: Boolean = true, errorMessage: ErrorMessage) {
        // Each error is reported before the views change. The only caller passes errorMessage
        // alone, so show is true: viewError replaces viewContent and setCustomError receives the
        // message's indication.
        errorManager.sendError(MetricaErrorSignature.SyrovelTransferFragmentShowError, errorMessage)
        viewError.visibility = if (show) View.VISIBLE else View.GONE
        viewContent.visibility = if (show) View.GONE else View.VISIBLE
        if (show) {
            view?.setCustomError(errorMessage.indication)
        }
    }

    private fun handleError(errorMessage: ErrorMessage) {
        // Every error is reported. It is shown through errorConsumer only when it carries the
        // snackbar flag or its API or HTTP code is in the lists above. httpCode 400 is therefore
        // shown, while 500 without the flag is only reported.
        errorManager.sendError(MetricaErrorSignature.SyrovelTransferFragmentTryShowSnackbar, errorMessage)
        if (errorMessage.isSnackBarError || errorMessage.apiErrorCode in ignoredErrorCodes || errorMessage.httpCode in ignoredHttpCodes) {
            errorConsumer().accept(errorMessage)
        }
    }

    /**
     * Returns 0.0 while the balance request holds no value or its bonuses are null. The value is
     * read at call time, so the caps computed from it are only as current as the last balance
     * response.
     */
    private fun availableBonusesOf(): Double {
        val balance = viewModel.balanceRequest.getData().takeIf { it.hasValue() }?.value
        return balance?.bonuses?.toDouble() ?: 0.0
    }

    /**
     * Gives the NAME text of the afterConfirm template: the bank-card alias, the card number, or
     * the phone after stripPhonePrefix and prefixIfMissing. Missing values and other types give
     * "".
     */
    private fun getTargetValue(result: SyrovelTransferSuccessResult): String {
        return when (result.converter.code) {
            BON_TO_RUBLES -> {
                result.targetBankCardAlias ?: ""
            }
            BON_TO_MILES, BON_TO_RZD -> {
                result.targetCardNumber ?: ""
            }
            BON_TO_CLIENT -> {
                val phone = result.targetPhone?.stripPhonePrefix()
                prefixIfMissing(phone, getString(R.string.mobile_phone_prefix_ru))
            }
            else -> ""
        }
    }

    /**
     * The plural is chosen by the value truncated to Int while the text shows the formatted value,
     * so 12.9 uses the plural for 12. A type without a plural resource returns value.toString().
     */
    private fun formatAmount(result: SyrovelTransferSuccessResult): String {
        val textsResource: Int? = when (result.converter.code) {
            BON_TO_RUBLES -> {
                R.plurals.converters_roubles
            }
            BON_TO_MILES -> {
                R.plurals.converters_aeroflot_miles
            }
            BON_TO_RZD -> {
                R.plurals.converters_rzd_points
            }
            BON_TO_CLIENT, SBERMILES_TO_BON -> {
                R.plurals.converters_bonuses
            }
            BON_TO_SBERMILES -> {
                R.plurals.converters_sbermiles_mess
            }
            else -> null
        }
        if (textsResource != null) {
            return resources.getQuantityString(textsResource, result.value.toInt(), result.value.formatFloat())
        }
        return result.value.toString()
    }

    companion object {
        /**
         * Stores the type under the "type" key that initialType reads.
         */
        private fun create(type: SyrovelConverter.Type): SyrovelTransferFragment {
            val fragment = SyrovelTransferFragment()
            fragment.arguments = bundleOf("type" to type)
            return fragment
        }

        /**
         * The bundle is used as given; without a "type" entry, initialType falls back to
         * BON_TO_CLIENT.
         */
        fun newInstance(bundle: Bundle?): SyrovelTransferFragment {
            val fragment = SyrovelTransferFragment()
            fragment.arguments = bundle
            return fragment
        }

        fun createScreen(initialType: SyrovelConverter.Type): NavigationScreen {
            return create(initialType).toFeatureScreen()
        }
    }


    inner class FocusFirstField : (Int) -> Unit {
        /**
         * Ignores actionId and moves focus to editTextSecond; the two classes below do the same
         * for editTextThird and editTextFourth.
         */
        override operator fun invoke(actionId: Int) {
            requireView().findViewById<EditText>(ViewIds.editTextSecond).requestFocus()
        }
    }

    inner class FocusSecondField : (Int) -> Unit {
        override operator fun invoke(actionId: Int) {
            requireView().findViewById<EditText>(ViewIds.editTextThird).requestFocus()
        }
    }

    inner class FocusThirdField : (Int) -> Unit {
        override operator fun invoke(actionId: Int) {
            requireView().findViewById<EditText>(ViewIds.editTextFourth).requestFocus()
        }
    }

    inner class ActionHandler : (Int) -> Unit {
        /**
         * Hides the keyboard for any action id.
         */
        override operator fun invoke(actionId: Int) {
            hideKeyboard()
        }
    }

    class RefreshAction(val presenter: BonusConverterPresenter) : (Unit) -> Unit {
        /**
         * Reloads the converters, like the retry button.
         */
        override operator fun invoke(unit: Unit) {
            presenter.loadConverters()
        }
    }

    /**
     * Обновляет текст с доступной к переводу суммой,
     * ограничивает введённую сумму доступной
     * и устанавливает цвет текста в зависимости от доступности/недоступности средств.
     */
    private inner class AvailableAmountUpdater(private val presenter: BonusConverterPresenter) :
        (Number) -> Unit {
        override operator fun invoke(amount: Number) {
            // The cast throws if the selected converter is not a SyrovelSourceConverter.
            val fromAccount = presenter.selectedSourceConverter.value

            // BONUSES shows the presenter's availableBonuses floored rather than the amount
            // argument, so 1234.9 is formatted from 1234. SBERMILES passes the amount as given to
            // the formatted string.
            when (fromAccount.code) {
                SyrovelSourceConverter.Type.BONUSES -> {
                    requireView().findViewById<AppCompatTextView>(ViewIds.textViewBonusesAvailable).text =
                        getString(
                            R.string.exchange_balance,
                            kotlin.math.floor(presenter.availableBonuses.value).formatWithSpaces()
                        )


                    requireView().findViewById<AppCompatTextView>(ViewIds.textViewBonusesAvailable).setDrawables(
                        end = R.drawable.ic_syrovel_grey_12dp
                    )
                }
                SyrovelSourceConverter.Type.SBERMILES -> {
                    requireView().findViewById<AppCompatTextView>(ViewIds.textViewBonusesAvailable).setFormattedText(R.string.sbermiles_transfer_available, amount)
                    requireView().findViewById<AppCompatTextView>(ViewIds.textViewBonusesAvailable).setDrawables(
                        end = null
                    )
                }
                else -> Unit
            }
            (requireView().findViewById<EditText>(ViewIds.editTextAmount)
                .text
                .toString()
                .toIntOrNull() ?: 0)
                .takeIf { i -> i > amount.toInt() }
                ?.let { requireView().findViewById<EditText>(ViewIds.editTextAmount).setText("${amount.toInt()}") }

            // Before this, an amount field holding more than the available amount is cut back to
            // that amount as an integer: "5000" with 1200 available becomes "1200". Text that is
            // not a number counts as 0 and is left alone. An available amount of zero or less
            // turns the label red; otherwise it is gray.
            if (amount.toInt() <= 0) {
                requireView().findViewById<AppCompatTextView>(ViewIds.textViewBonusesAvailable).setTextColor(ContextCompat.getColor(this@SyrovelTransferFragment.requireContext(), R.color.red))
            } else {
                requireView().findViewById<AppCompatTextView>(ViewIds.textViewBonusesAvailable).setTextColor(ContextCompat.getColor(this@SyrovelTransferFragment.requireContext(), R.color.gray))
            }
        }
    }

    private object ImeNextFilter : (Int) -> Boolean {
        /**
         * Each of these objects returns true only for the action id it names.
         */
        override operator fun invoke(actionId: Int): Boolean =
            actionId == EditorInfo.IME_ACTION_NEXT
    }

    private object ImeNextFilterB : (Int) -> Boolean {
        override operator fun invoke(actionId: Int): Boolean =
            actionId == EditorInfo.IME_ACTION_NEXT
    }

    private object ImeNextFilterC : (Int) -> Boolean {
        override operator fun invoke(actionId: Int): Boolean =
            actionId == EditorInfo.IME_ACTION_NEXT
    }

    private object ImeDoneFilter : (Int) -> Boolean {
        override operator fun invoke(actionId: Int): Boolean =
            actionId == EditorInfo.IME_ACTION_DONE
    }

    private object UnitConsumer : (Unit) -> Unit {
        /**
         * Accepts a Unit and does nothing.
         */
        override operator fun invoke(unit: Unit) = Unit
    }

    inner class LoadingStateReference : (BaseViewModel.LoadState) -> Unit {
        /**
         * Forwards a load state to handleScreenState.
         */
        override operator fun invoke(state: BaseViewModel.LoadState) = this@SyrovelTransferFragment.handleScreenState(
            state
        )
    }
}
