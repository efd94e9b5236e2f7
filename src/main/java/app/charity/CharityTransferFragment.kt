/*
 * Runs the screen for transferring points to a charity fund, driven by CharityTransferViewModel.
 * onAttach connects widget events and local PublishRelays to view-model inputs, and connects
 * view-model streams to Consumer lambdas and blocks that update the views. The fund and converter
 * pickers are built once and reused. The confirmation and thank-you sheets are rebuilt on every
 * show from CharityConverterData. newInstance puts the fund id and CharityInfo into the arguments;
 * they are read lazily and handed to vm.selectFund in onShow, and onDestroy dismisses any dialog
 * still held.
 */
package app.charity

import android.app.Dialog
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.CharityFundAdapter
import app.adapters2.ConverterAdapter
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import app.charity.CharityTransferViewModel.CharityConverterData
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.support.bindToolbarAlpha
import app.support.formatFloat
import app.support.formatWithSpaces
import app.support.hideKeyboard
import app.support.loadImage
import app.support.setClickableText
import app.support.setStatusBarColor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.support.dpToPx
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import view.binding.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_charity_transfer.*
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.CharityFund
import ru.cynetro.syrovel.domain.entities.CharityInfo
import ru.cynetro.syrovel.domain.entities.Converter
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.domain.errorManager.toMetricaErrorParams
import ru.melrano.syrovel.R
import kotlin.math.round

/**
 * Fragment bound to CharityTransferViewModel; the layout and the analytics event and screen names
 * come from the overrides below.
 */
class CharityTransferFragment :
    BaseVmFragment<CharityTransferViewModel>() {

    /**
     * These two fields hold only the latest sheet, because a new one is built for each show.
     * showSuccess, closeConverterDialog and onDestroy dismiss through them.
     */
    private var confirmDialog: Dialog? = null
    private var thankYouDialog: Dialog? = null

    /**
     * Created lazily on first show and reused for the rest of the fragment's life.
     */
    private var fundPickerDialog: Dialog? = null
    private var converterPickerDialog: Dialog? = null

    /**
     * The relays carry clicks from dialog views, whose listeners are set while the dialogs are
     * built, into the bindings made once in onAttach.
     */
    private val confirmClicks = com.jakewharton.rxrelay2.PublishRelay.create<Unit>()
    private val converterPickerClicks = com.jakewharton.rxrelay2.PublishRelay.create<Unit>()

    /**
     * Fed by both Confirm and Cancel of the converter picker; its one subscriber in onAttach
     * dismisses that picker.
     */
    private val payConfirmClicks = com.jakewharton.rxrelay2.PublishRelay.create<Unit>()

    private val confirmCloseClicks = com.jakewharton.rxrelay2.PublishRelay.create<Unit>()
    private val confirmSubmitClicks = com.jakewharton.rxrelay2.PublishRelay.create<Unit>()
    private val thankYouCloseClicks = com.jakewharton.rxrelay2.PublishRelay.create<Unit>()
    private val thankYouDoneClicks = com.jakewharton.rxrelay2.PublishRelay.create<Unit>()
    /**
     * Accepted right after the thank-you sheet is shown and routed to vm.balanceRefresh.
     */
    private val transferConfirmedSignal = com.jakewharton.rxrelay2.PublishRelay.create<Unit>()
    /**
     * Accepted only at the end of onAttach, and only when vm.transferAllowed is false; routed to
     * vm.retryLoad.
     */
    private val transferErrorSignal = com.jakewharton.rxrelay2.PublishRelay.create<Unit>()
    /**
     * Receives strings from the clickable disclaimer text set in converterConsumer and forwards
     * them to vm.shareLink.
     */
    private val disclaimerClicks = com.jakewharton.rxrelay2.PublishRelay.create<String>()

    /**
     * requireNotNull throws IllegalArgumentException if the argument is missing. Being lazy, it is
     * first read in onShow.
     */
    private val fundId by lazy { requireNotNull(arguments?.getString(ARG_FUND_ID)) }
    /**
     * The unsafe cast throws if the argument is absent. newInstance always stores one, defaulting
     * to CharityInfo.EMPTY.
     */
    private val fundInfo by lazy { arguments?.getSerializable(ARG_FUND_LIST) as CharityInfo }

    /**
     * Both adapters must be assigned before onAttach runs, because it reads fundIdStream and
     * codeStream. Otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var charityListAdapter: CharityFundAdapter
    lateinit var selectConverterAdapter: ConverterAdapter

    private var resumed: Boolean = false

    /**
     * Lazy, so provideViewModel runs on the first access of viewModel.
     */
    override val viewModel: CharityTransferViewModel by lazy {
        provideViewModel(CharityTransferViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.fragment_charity_transfer

    override fun getAnalyticsEventName(): String = "CharityTransferFragment"
    override fun getScreenName(): String = "Charity transfer"

    override fun initViews(view: View) {
        // SRC_IN with white tints the spinner drawable white.
        progress.indeterminateDrawable.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white), PorterDuff.Mode.SRC_IN)

        appBarLayout.bindToolbarAlpha(layoutCollapsing, true)
        amount_scroll.layoutTransition.enableTransitionType(4) // LayoutTransition.CHANGING
        appBarLayout.bindToolbarAlpha(layoutCollapsing, true)

        // Keeps the background's bottom padding equal to the scroll offset. For example, a scroll
        // of 120 px gives a bottom padding of 120 px.
        amount_scroll.setOnScrollChangeListener { _: NestedScrollView,
                                                  _: Int, scrollY: Int,
                                                  _: Int, _: Int ->
            background.updatePadding(bottom = scrollY)
        }
    }

    override fun hideKeyboard() {
        setStatusBarColor(R.color.status_bar_charity)
    }

    /**
     * The order of these bindings matters only at the end, where transferAllowed is read once,
     * synchronously, after every other binding exists.
     */
    override fun onAttach(vm: CharityTransferViewModel) {
        toolbar.navigationClicks().bindTrigger(vm.backPressed)
        vm.navigateBack.bindObservable(refreshConsumer())
        // A leading zero resets both inputs instead of being passed on
        editTextInputBonuses.textChanges()
            .filter {
                // Returning false drops the event, and clearBonusInput also empties the target
                // text. Text reaches amountInput only while the field has focus, so setText from
                // transferCount while the field is unfocused is not fed back.
                if (it.toString().startsWith("0")) {
                    clearBonusInput()
                    false
                } else {
                    editTextInputBonuses.isFocused
                }
            }
            .bindTrigger(vm.amountInput)
        // The keyboard Done action moves focus off the input to the converter layout and closes
        // the keyboard.
        editTextInputBonuses.imeDoneEvents().subscribeTo {
            layoutCharityConverter.requestFocus()
            hideKeyboard(layoutCharityConverter)
        }

        // Comparing with the current text stops an echo of the user's own input from resetting
        // text and cursor. For example, the user types 150, the VM emits 150, the strings match
        // and nothing changes. A count of 0 clears both fields instead of showing 0, which matches
        // the leading-zero filter above.
        vm.transferCount.bindStateFn {
            if (editTextInputBonuses.text.toString() != it.toString()) {
                if (it == 0) clearBonusInput()
                else {
                    editTextInputBonuses.setText(it.toString())
                    editTextInputBonuses.setSelection(editTextInputBonuses.text.length)
                }
            }
        }

        vm.sumText.bindStateFn {
            textViewCharityTransferTarget.text = it
        }

        // A showDialog event blanks the target amount text.
        vm.showDialog.bindObservableFn {
            textViewCharityTransferTarget.text = ""
        }

        // Only edits made while the target field has focus go to vm.amountText, the same guard
        // used for the bonus input.
        textViewCharityTransferTarget.textChanges().filter { textViewCharityTransferTarget.isFocused }.bindTrigger(vm.amountText)

        vm.charityInfo.bindStateConsumer(infoConsumer())

        // fundFlow's load state switches between the loading, error and content layouts (see
        // stateConsumer).
        vm.fundFlow.state.bindStateConsumer(stateConsumer())

        vm.fundFlow.getData().bindStateConsumer(headlineConsumer())
        vm.balanceFlow.getData().bindStateConsumer(balanceConsumer())

        vm.selectedFund.bindStateConsumer(fundConsumer())

        charityListAdapter.fundIdStream.bindTrigger(vm.fundIdInput)

        // Loading a fund closes the fund picker if it is open.
        vm.fundLoaded.bindObservableFn {
            fundPickerDialog?.dismiss()
        }

        confirmClicks.bindTrigger(vm.reloadFund)

        disclaimerClicks.bindTrigger(vm.shareLink)

        // After the sheet opens, the adapter re-marks the converter that is currently selected.
        // The hasValue check avoids reading value before the first emission.
        vm.showFundPicker.bindObservableFn {
            getFundPickerDialog()?.show()
            if (viewModel.selectedConverter.hasValue()) {
                viewModel.selectedConverter.value.code?.let { selectConverterAdapter.selectCode(it) }
            }
        }

        // Reopening after Cancel re-marks the converter that is actually applied, so the checked
        // row matches the selection.
        vm.showConverterPicker.bindObservableFn {
            getConverterPickerDialog()?.show()
            if (viewModel.selectedConverter.hasValue()) {
                viewModel.selectedConverter.value.code?.let { selectConverterAdapter.selectCode(it) }
            }
        }

        vm.converterList.bindStateConsumer(convertersConsumer())

        vm.selectedConverter.bindStateConsumer(converterConsumer())

        vm.successNavigation.bindObservableFn { clearBonusInput() }

        buttonCharityTransfer.clicks().bindTrigger(vm.transferClicked)

        checkBoxDisclaimer.checkedChanges().bindTrigger(vm.disclaimerChanged)
        vm.transferEnabled.bindStateConsumer(enabledConsumer())

        selectConverterAdapter.codeStream.bindTrigger(vm.converterSelectEvent)

        // vm.converterApplied fires only from the picker's Confirm button, never from Cancel.
        converterPickerClicks.bindTrigger(vm.converterApplied)

        vm.transferDataEvent.bindObservableFn {
            getConfirmDialog(it)?.show()
        }

        // On Confirm this dismiss runs after converterApplied, because onConverterPickerConfirm
        // accepts converterPickerClicks first.
        payConfirmClicks.subscribeTo { converterPickerDialog?.dismiss() }

        confirmSubmitClicks.bindTrigger(vm.confirmTransfer)

        // Closing the confirmation sheet with its close button asks the VM to refresh the fund.
        confirmCloseClicks.bindTrigger(vm.fundRefresh)

        vm.transferRequestFlow.state.bindStateConsumer(buttonStateConsumer())

        vm.transferRequestFlow.error.bindObservable(errorSnackbar())

        // The thank-you sheet is shown first; then transferConfirmedSignal triggers
        // vm.balanceRefresh.
        vm.transferResult.bindObservableFn {
            getThankYouDialog(it)?.show()

            transferConfirmedSignal.accept(Unit)
        }

        // The Done button and the close button of the thank-you sheet both lead to vm.retryLoad.
        thankYouDoneClicks.bindTrigger(vm.retryLoad)

        thankYouCloseClicks.bindTrigger(vm.retryLoad)

        transferConfirmedSignal.bindTrigger(vm.balanceRefresh)

        transferErrorSignal.bindTrigger(vm.retryLoad)

        // showSuccess dismisses the confirmation sheet here; a second subscription below unchecks
        // the disclaimer for the same event.
        vm.showSuccess.bindObservableFn {
            confirmDialog?.dismiss()
        }

        // Dismisses the thank-you sheet and unchecks the disclaimer, so the checkbox starts
        // unchecked before any further transfer.
        vm.closeConverterDialog.bindObservableFn {
            thankYouDialog?.dismiss()

            checkBoxDisclaimer.isChecked = false
        }

        vm.showSuccess.bindObservableFn {
            checkBoxDisclaimer.isChecked = false
        }

        // Resolves the string resource, shows it to the user, and reports the same text to
        // errorManager under the charity-transfer signature.
        vm.errorMessageRes.bindObservableFn {
            val errorMessage = getString(it)
            errorMessage.showErrorMessage()
            errorManager.sendError(
                MetricaErrorSignature.charityTransferFragmentErrorResId,
                errorMessage.toMetricaErrorParams()
            )
        }

        // Reads the current value at attach time. When transfers are not allowed, retryLoad is
        // triggered once through transferErrorSignal.
        if (!vm.transferAllowed.value) {
            transferErrorSignal.accept(Unit)
        }
    }

    /**
     * While the request is LOADING the button is blanked and disabled, and the progress spinner is
     * shown. Every other state restores the label and takes enabled from the current
     * transferEnabled value, so the button stays off while the form is invalid.
     */
    private fun buttonStateConsumer() = Consumer<LoadState> { state ->
        when (state) {
            LoadState.LOADING -> {
                buttonCharityTransfer.text = ""
                buttonCharityTransfer.isEnabled = false
                progress.visibility = View.VISIBLE
            }
            LoadState.INITIAL -> {
                buttonCharityTransfer.text = getString(R.string.common_use)
                buttonCharityTransfer.isEnabled = viewModel.transferEnabled.value
                progress.visibility = View.GONE
            }
            else -> {
                buttonCharityTransfer.text = getString(R.string.common_use)
                buttonCharityTransfer.isEnabled = viewModel.transferEnabled.value
                progress.visibility = View.GONE
            }
        }
    }

    /**
     * LOADING shows the loading placeholders and FAILURE shows the error view. Any other state
     * shows the content and restyles both selectors. Those read charityInfo.value and
     * selectedFund.value, so both must hold a value by then.
     */
    private fun stateConsumer() = Consumer<LoadState> { state ->
            when (state) {
                LoadState.LOADING -> {
                    viewError.isVisible = false
                    viewLoading.isVisible = true
                    layoutTransferContent.isVisible = false

                    layoutHeadlineLoading.isVisible = true
                    textViewCharityHeadline.isVisible = false
                }
                LoadState.FAILURE -> {
                    viewLoading.isVisible = false
                    viewError.isVisible = true

                    layoutTransferContent.isVisible = false

                    layoutHeadlineLoading.isVisible = false
                    textViewCharityHeadline.isVisible = false
                }
                else -> {
                    viewLoading.isVisible = false
                    viewError.isVisible = false

                    layoutTransferContent.isVisible = true

                    updateFundSelectorView()
                    updateConverterSourceView()

                    layoutHeadlineLoading.isVisible = false
                    textViewCharityHeadline.isVisible = true
                }
            }
        }

    /**
     * Besides setting the headline, a loaded fund re-enables the amount input.
     */
    private fun headlineConsumer() = Consumer<CharityFund> { textViewCharityHeadline.text = it.headline; editTextInputBonuses.isEnabled = true }

    /**
     * Each balance emission re-renders the hints for the current converter. The code "mile" uses
     * the miles balance and any other code uses bonuses. With no converter selected, the consumer
     * only enables the input.
     */
    private fun balanceConsumer() = Consumer<Balance> {
        if (viewModel.selectedConverter.hasValue()) {
            when (viewModel.selectedConverter.value.code) {
                "mile" -> bindMilesHint(viewModel.selectedConverter.value)
                "bonus" -> bindBonusesHint(viewModel.selectedConverter.value)
                else -> bindBonusesHint(viewModel.selectedConverter.value)
            }
        }
        editTextInputBonuses.isEnabled = true
    }

    private fun infoConsumer() = Consumer<CharityInfo> {

    }

    /**
     * Loads the avatar with 8 dp rounded corners and the mercury colour as placeholder and error
     * image. The selector shows title, or name when title is null. converter_info is shown only
     * when shortDescription is present; its text comes from the hint functions. The detailed
     * description is shown only when non-null.
     */
    private fun fundConsumer() = Consumer<CharityFund> {
        imageViewFundAvatar.loadImage(it.image, placeholderRes = R.color.mercury, errorRes = R.color.mercury, requestOptions = RequestOptions().transform(RoundedCorners(8.dpToPx())))
        textViewCharityTransferToSelector.text = it.title ?: it.name

        if (it.shortDescription != null) {
            converter_info.visibility = View.VISIBLE
        } else {
            converter_info.visibility = View.GONE
        }

        if (it.detailedDescription != null) {
            converterDetailedDescription.visibility = View.VISIBLE
            converterDetailedDescription.text = it.detailedDescription
        } else {
            converterDetailedDescription.visibility = View.GONE
        }
    }

    private fun enabledConsumer() = Consumer<Boolean> { buttonCharityTransfer.isEnabled = it }

    private fun convertersConsumer() = Consumer<List<Converter>> {
        selectConverterAdapter.submitConverters(it)
    }

    /**
     * Restyles the source selector and marks the converter's code in the adapter, using "" when
     * code is null. The disclaimer text is replaced only when acceptText exists. The input hint is
     * the minimum. The target hint is the minimum times the multiplier: for example, 100 × 2 gives
     * 200, then formatted by formatWithSpaces.
     */
    private fun converterConsumer() = Consumer<Converter> {
        updateConverterSourceView()
        selectConverterAdapter.selectCode(it.code ?: "")
        textViewChooseCardSource.text = it.title
        when (it.code) {
            "mile" -> bindMilesHint(it)
            "bonus" -> bindBonusesHint(it)
            else -> bindBonusesHint(it)
        }
        it.texts?.acceptText?.let { textViewDisclaimer.setClickableText(it, disclaimerClicks) }
        editTextInputBonuses.hint = "${it.minimumAsInt}"
        textViewCharityTransferTarget.hint = (it.minimumAsInt * it.multiplicatorOrZero).formatWithSpaces()
    }

    /**
     * With more than one fund, the selector turns shamrock, shows the drop-down icon and sends
     * clicks to chooseFundClicks. With one fund or none, it turns black, has no icon and is made
     * unclickable. Without a context the colour falls back to 0.
     */
    private fun updateFundSelectorView() {
        val size = viewModel.charityInfo.value.list.size
        if (size > 1) {
            textViewCharityTransferToSelector.clicks().bindTrigger(viewModel.chooseFundClicks)
            textViewCharityTransferToSelector.setTextColor(
                context?.let { ContextCompat.getColor(it, R.color.shamrock) } ?: 0
            )
            context?.let {
                textViewCharityTransferToSelector.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    ContextCompat.getDrawable(it, R.drawable.ic_selector_drawable_shamrock), null
                )
            }
        } else {
            textViewCharityTransferToSelector.setTextColor(
                context?.let { ContextCompat.getColor(it, R.color.black) } ?: 0
            )
            textViewCharityTransferToSelector.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            textViewCharityTransferToSelector.isClickable = false
        }
    }

    /**
     * Works like updateFundSelectorView but counts the selected fund's converters, treating a null
     * list as 0. Clicks go to chooseConverterClicks.
     */
    private fun updateConverterSourceView() {
        val converters = viewModel.selectedFund.value.converters
        if ((converters?.size ?: 0) > 1) {
            textViewChooseCardSource.clicks().bindTrigger(viewModel.chooseConverterClicks)
            textViewChooseCardSource.setTextColor(
                context?.let { ContextCompat.getColor(it, R.color.shamrock) } ?: 0
            )
            context?.let {
                textViewChooseCardSource.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    ContextCompat.getDrawable(it, R.drawable.ic_selector_drawable_shamrock), null
                )
            }
        } else {
            textViewChooseCardSource.setTextColor(
                context?.let { ContextCompat.getColor(it, R.color.black) } ?: 0
            )
            textViewChooseCardSource.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            textViewChooseCardSource.isClickable = false
        }
    }

    /**
     * The miles balance, with null as 0 and cut to an Int by toInt, is both the plural quantity
     * and the format argument for the maximum and the title. For example, 1500.7 becomes 1500.
     */
    private fun bindMilesHint(converter: Converter) {
        if (viewModel.balance.hasValue()) {
            if (viewModel.balance.hasValue()) {
                (viewModel.balance.value.miles?.toInt() ?: 0).let {
                    converter_info.text = resources.getQuantityString(R.plurals.charity_converters_miles_max, it, it)
                    tv_miles_title_static.text = resources.getQuantityString(R.plurals.charity_converters_miles, it, it)
                }
            } else {
                converter_info.text = resources.getQuantityString(
                    R.plurals.charity_converters_miles_max,
                    converter.maximumAsInt,
                    converter.maximumAsInt
                )
            }
        }
    }

    /**
     * Same as bindMilesHint, using the non-null bonuses balance and the bonus plurals.
     */
    private fun bindBonusesHint(converter: Converter) {
        if (viewModel.balance.hasValue()) {
            if (viewModel.balance.hasValue()) {
                viewModel.balance.value.bonuses.toInt().let {
                    tv_miles_title_static.text = resources.getQuantityString(R.plurals.charity_converters_bonuses, it, it)
                    converter_info.text =
                        resources.getQuantityString(R.plurals.charity_converters_bonuses_max, it, it)
                }
            } else {
                converter_info.text = resources.getQuantityString(
                    R.plurals.charity_converters_bonuses_max,
                    converter.maximumAsInt,
                    converter.maximumAsInt
                )
            }
        }
    }

    /**
     * Empties both fields. If the bonus input has focus, the empty text passes the filter in
     * onAttach and reaches amountInput.
     */
    private fun clearBonusInput() {
        editTextInputBonuses.setText("")
        textViewCharityTransferTarget.text = ""
    }

    /**
     * Builds the sheet once, and only while attached to an activity; otherwise it returns whatever
     * was built before, possibly null. Funds are submitted to the adapter only when the sheet is
     * first built. The close button emits confirmClicks, which maps to vm.reloadFund. The sheet
     * opens fully expanded.
     */
    private fun getFundPickerDialog(): Dialog? {
        activity?.let {
            if (fundPickerDialog == null) {
                fundPickerDialog = BottomSheetDialog(it).apply {
                    val view = LayoutInflater.from(it).inflate(R.layout.bottom_sheet_choose_fund, null)

                    val list = view.findViewById<RecyclerView>(R.id.fundList)
                    list.layoutManager = LinearLayoutManager(it)
                    list.adapter = charityListAdapter
                    charityListAdapter.submitFunds(viewModel.charityInfo.value.list)

                    view.findViewById<AppCompatImageButton>(R.id.close).setOnClickListener { confirmClicks.accept(Unit) }

                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    setContentView(view)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        return fundPickerDialog
    }

    /**
     * A plain themed Dialog, built once. Nested scrolling is off for the list. Confirm and Cancel
     * buttons go to the handlers below.
     */
    private fun getConverterPickerDialog(): Dialog? {
        activity?.let {
            if (converterPickerDialog == null) {
                converterPickerDialog = Dialog(it, R.style.GenderDialogTheme).apply {
                    val view = LayoutInflater.from(it).inflate(R.layout.view_converter_picker, null)
                    val list = view.findViewById<RecyclerView>(R.id.v_list)
                    list.layoutManager = LinearLayoutManager(it)
                    list.isNestedScrollingEnabled = false
                    list.adapter = selectConverterAdapter
                    view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener { onConverterPickerConfirm() }
                    view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { onConverterPickerCancel() }

                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    setContentView(view)
                }
            }
        }
        return converterPickerDialog
    }

    /**
     * converterApplied is emitted before the dismiss signal, so the VM gets the choice before the
     * picker closes.
     */
    private fun onConverterPickerConfirm() {
        converterPickerClicks.accept(Unit)
        payConfirmClicks.accept(Unit)
    }

    private fun onConverterPickerCancel() {
        payConfirmClicks.accept(Unit)
    }

    /**
     * A new sheet is built on every call and stored in confirmDialog. The description is the
     * converter's beforeConfirm template with its placeholders filled in; a null template leaves
     * the description null.
     */
    private fun getConfirmDialog(convertData: CharityConverterData): Dialog? {
        activity?.let {
            val inflater = LayoutInflater.from(it)
            confirmDialog = BottomSheetDialog(it).apply {
                val contentView =
                    inflater.inflate(R.layout.bottom_sheet_common, null)

                contentView.findViewById<TextView>(R.id.bottomDialogTitle).text = getString(R.string.confirmation)
                val confirmText = convertData.converter.texts?.beforeConfirm
                // Whole amounts use the roubles plural; for example, 250.0 gives quantity 250. A
                // fractional amount such as 12.5 differs from its rounding and uses the float
                // string instead.
                val toString = if (round(convertData.targetCount) == convertData.targetCount) {
                    contentView.resources.getQuantityString(
                        R.plurals.converters_roubles, convertData.targetCount.toInt(), convertData.targetCount.formatFloat()
                    )
                } else {
                    getString(R.string.converters_roubles_float, convertData.targetCount.formatFloat())
                }
                val bonus = contentView.resources.getQuantityString(
                    R.plurals.converters_bonuses, convertData.initCount, convertData.initCount
                )

                // Replacements run in order TO, FROM, NAME, and each replaces every occurrence.
                // Text inserted earlier that contains a later placeholder would be replaced as
                // well.
                contentView.findViewById<TextView>(R.id.dialogDesc).text = confirmText?.replace("TO", toString)?.replace(
                    "FROM", bonus
                )?.replace(
                    "NAME", convertData.name
                )

                contentView.findViewById<MaterialButton>(R.id.bottomAction).text = getString(R.string.common_submit)
                contentView.findViewById<MaterialButton>(R.id.bottomAction).setOnClickListener {
                    confirmSubmitClicks.accept(
                        Unit
                    )
                }

                contentView.findViewById<AppCompatImageButton>(R.id.close).setOnClickListener {
                    confirmCloseClicks.accept(Unit)
                }

                setCancelable(true)
                setCanceledOnTouchOutside(true)
                setContentView(contentView)
            }
        }
        return confirmDialog
    }

    /**
     * Built the same way as the confirmation sheet, but from the afterConfirm template. Its button
     * and close icon both feed vm.retryLoad.
     */
    private fun getThankYouDialog(convertData: CharityConverterData): Dialog? {
        activity?.let {
            val inflater = LayoutInflater.from(it)
            thankYouDialog = BottomSheetDialog(it).apply {
                val contentView =
                    inflater.inflate(R.layout.bottom_sheet_common, null)

                contentView.findViewById<TextView>(R.id.bottomDialogTitle).text = getString(R.string.charity_bottom_dialog_thank_you)

                val confirmText = convertData.converter.texts?.afterConfirm
                val toString = if (round(convertData.targetCount) == convertData.targetCount) {
                    contentView.resources.getQuantityString(
                        R.plurals.converters_roubles, convertData.targetCount.toInt(), convertData.targetCount.formatFloat()
                    )
                } else {
                    getString(R.string.converters_roubles_float, convertData.targetCount.formatFloat())
                }
                val bonus = contentView.resources.getQuantityString(
                    R.plurals.converters_bonuses, convertData.initCount, convertData.initCount
                )

                contentView.findViewById<TextView>(R.id.dialogDesc).text = confirmText?.replace("TO", toString)?.replace(
                    "FROM", bonus
                )?.replace(
                    "NAME", convertData.name
                )

                contentView.findViewById<MaterialButton>(R.id.bottomAction).text = getString(R.string.charity_bottom_dialog_thank_button)
                contentView.findViewById<MaterialButton>(R.id.bottomAction).setOnClickListener {
                    thankYouDoneClicks.accept(
                        Unit
                    )
                }

                contentView.findViewById<AppCompatImageButton>(R.id.close).setOnClickListener {
                    thankYouCloseClicks.accept(Unit)
                }

                setCancelable(true)
                setCanceledOnTouchOutside(true)
                setContentView(contentView)
            }
        }
        return thankYouDialog
    }

    /**
     * Dismisses every dialog still held, so none of their windows outlives the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        confirmDialog?.dismiss()
        converterPickerDialog?.dismiss()
        thankYouDialog?.dismiss()
        fundPickerDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    /**
     * Hands the lazily read fund id and CharityInfo from the arguments to the view model.
     */
    override fun onShow(vm: CharityTransferViewModel) {
        vm.selectFund(fundId, fundInfo)
    }

    companion object {
        /**
         * Puts the arguments into a bundle and wraps the fragment as a NavigationScreen. The lazy
         * readers above expect CharityInfo to be Serializable.
         */
        fun newInstance(
            fundId: String,
            fundList: CharityInfo = CharityInfo.EMPTY
        ): NavigationScreen {
            return CharityTransferFragment().apply {
                arguments =
                    bundleOf(
                        ARG_FUND_ID to fundId,
                        ARG_FUND_LIST to fundList
                    )
            }.toFeatureScreen()
        }

        /**
         * Keys shared by newInstance and the lazy argument readers.
         */
        const val ARG_FUND_ID = "ARG_FUND_ID"
        const val ARG_FUND_LIST = "ARG_FUND_LIST"
    }
}
