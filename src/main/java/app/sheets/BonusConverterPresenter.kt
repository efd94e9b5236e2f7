/*
 * Holds the state of a bonus transfer form and reacts to the screen's input relays, which onPause
 * binds. loadConverters starts three requests. When the converters arrive, a source is picked,
 * then a converter, and each converter change clears the form. Typed amounts are clamped by
 * maxAmount and converted through the converter's multyplicator, and updateForm recomputes the
 * buttons after each change. A click builds a ConvertationRule kept in pendingRule; a client
 * transfer must pass the recipient check before confirmation, and the confirmed rule is sent,
 * reported and cleared, after which the balance is read again.
 */
package app.sheets

import android.content.Context
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.support.doubleOrDefault
import app.support.formatFloat
import java.util.Date
import kotlin.math.floor
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.CheckTransferToClientResult
import ru.cynetro.syrovel.domain.entities.ConvertationRule
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.Messages
import ru.cynetro.syrovel.domain.entities.SyrovelConverter
import ru.cynetro.syrovel.domain.entities.SyrovelConverters
import ru.cynetro.syrovel.domain.entities.SyrovelSourceConverter
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCard
import ru.cynetro.syrovel.domain.entities.sourceConverters as allSourceConverters
import ru.cynetro.syrovel.domain.interactor.bonuses.ConvertBonusesUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetCardsUseCase
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.CheckTransferToClientUseCase
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.GetSyrovelTransferConvertersUseCase
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.TransferCompletedUseCase
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.TransferTypeUseCase
import ru.melrano.syrovel.R

/**
 * View model of [SyrovelTransferFragment]: bonuses (or Sber miles) converted to another programme,
 * to rubles on a bank card or sent to another client. A client transfer is checked with the server
 * first; every transfer is confirmed by the user before it is sent.
 */
class BonusConverterPresenter(
    private val syrovelConvertersUseCase: GetSyrovelTransferConvertersUseCase,
    private val cardsUseCase: GetCardsUseCase,
    private val bonusesBalanceUseCase: GetBonusesBalanceUseCase,
    private val convertBonusesUseCase: ConvertBonusesUseCase,
    private val checkTransferUseCase: CheckTransferToClientUseCase,
    private val transferCompletedUseCase: TransferCompletedUseCase,
    private val transferTypeUseCase: TransferTypeUseCase,
    context: Context,
    preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * What the confirmation step shows: the amount in source units, that amount times
     * multyplicator as text, and the phone, which is null unless the converter is BON_TO_CLIENT.
     */
    data class ConfirmData(
        val converter: SyrovelConverter,
        val bonusCount: String,
        val targetAmount: String,
        val phone: String?
    )

    /**
     * Stays BON_TO_CLIENT unless setConverterType is called; it is used only while no converter is
     * selected yet.
     */
    private var converterType = SyrovelConverter.Type.BON_TO_CLIENT
    /**
     * Whole units of the selected source, kept between 0 and maxAmount() by setAmount and the
     * target input; the amount relay gets the same value.
     */
    private var amountValue = 0
    /**
     * Phone and card number hold digits only; a client transfer needs exactly 11 phone digits.
     */
    private var phone = ""
    private var cardNumber = ""
    private var disclaimerAccepted = false
    private var birthDate: Date? = null
    /**
     * Set only by a NEED_BIRTHDATE error; each converter change clears it together with birthDate.
     */
    private var needBirthDate = false
    /**
     * The rule built by the last accepted click. The recipient result, the confirmation and the
     * success handler read it. It is cleared on success or on a converter change, so a late
     * response for an old rule finds null.
     */
    private var pendingRule: ConvertationRule? = null

    /**
     * Filled through observeResult; their data and error streams are bound in onPause.
     */
    val loadRequest = StateHolder<SyrovelConverters>()
    val balanceRequest = StateHolder<Balance>()
    private val cardsRequest = StateHolder<List<BonusCard>>()
    val recipientRequest = StateHolder<CheckTransferToClientResult>()
    val transferRequest = StateHolder<Messages>()

    /** The balance data: the screen recomputes the available bonuses each time it arrives. */
    val availableBonusesRequest = balanceRequest.getData()
    /**
     * No code in this class writes this relay, so it holds 0.0 until the screen sends a value, and
     * maxAmount for the bonus source is 0 until then.
     */
    val availableBonuses = StateRelay(0.0)
    /**
     * Progress follows the balance request only, not the converter, card or transfer requests.
     */
    val progress = balanceRequest.state

    /**
     * Inputs from the screen; each is bound in onPause, and nothing reacts to them before that
     * runs.
     */
    val initCommand = EventRelay<Unit>()
    val navigationBackCommand = EventRelay<Unit>()
    val spendAllCommand = EventRelay<Unit>()
    val amountInput = EventRelay<CharSequence>()
    val targetInput = EventRelay<CharSequence>()
    val phoneInput = EventRelay<CharSequence>()
    val cardNumberInput = EventRelay<CharSequence>()
    val disclaimerChecked = EventRelay<Boolean>()
    val converterClicks = EventRelay<Unit>()
    val sourceConverterClicks = EventRelay<Unit>()
    val bankCardsClicks = EventRelay<Unit>()
    val emptyCardsClicks = EventRelay<Unit>()
    val converterChosen = EventRelay<String>()
    val sourceConverterChosen = EventRelay<String>()
    val bankCardChosen = EventRelay<String>()
    val birthdayClicks = EventRelay<Unit>()
    val birthdayPicked = EventRelay<Date>()
    val transferCommand = EventRelay<Unit>()
    val transferConfirmed = EventRelay<Unit>()
    val formInitialized = StateRelay(false)

    /**
     * Outputs to the screen: StateRelay outputs are written with sendState, SharedRelay outputs
     * with sendReplay.
     */
    val navigation = SharedRelay<Unit>()
    val screenErrors = SharedRelay<ErrorMessage>()
    val converters = StateRelay<List<SyrovelConverter>>()
    val sourceConverters = StateRelay<List<SyrovelSourceConverter>>()
    val bankCards = StateRelay<List<BonusCard>>()
    val selectedConverter = StateRelay<SyrovelConverter>()
    val selectedSourceConverter = StateRelay<SyrovelSourceConverter>()
    val selectedBankCard = StateRelay<BonusCard>()
    val sourceConverterSelectable = StateRelay(false)
    val hasBankCards = StateRelay(false)
    val showConvertersDialog = SharedRelay<SyrovelConverter>()
    val showSourceConvertersDialog = SharedRelay<SyrovelSourceConverter>()
    val showBankCardsDialog = SharedRelay<BonusCard>()
    val cardNotAllowed = SharedRelay<Unit>()
    val amount = StateRelay(0)
    val targetText = StateRelay("")
    val clearTarget = SharedRelay<Unit>()
    val convertedAmount = SharedRelay<Int>()
    val spendAllAmount = SharedRelay<Number>()
    val spendAllEnabled = StateRelay(false)
    val maximumVisible = StateRelay(false)
    val transferEnabled = StateRelay(false)
    val transferButtonEnabled = StateRelay(false)
    val clearForm = SharedRelay<Unit>()
    val birthday = StateRelay<Date>()
    val birthdayRequired = SharedRelay<Boolean>()
    val showDatePicker = SharedRelay<Date>()
    val confirmTransfer = SharedRelay<ConfirmData>()
    val transferSuccess = SharedRelay<SyrovelTransferSuccessResult>()
    val errorRes = SharedRelay<Int>()
    val messages = SharedRelay<String>()

    /** The type the screen was opened for; it picks the converter once the list is loaded. */
    fun setConverterType(type: SyrovelConverter.Type) {
        // Takes effect only if called before the converters arrive or while no converter is
        // selected.
        converterType = type
    }

    /** Loads the balance, the bank cards and the converters. */
    fun loadConverters() {
        // The three requests run independently, and each call subscribes again, so every
        // initCommand reloads all three.
        bonusesBalanceUseCase.subscribe(observeResult(balanceRequest)).addDisposableRef()
        cardsUseCase.subscribe(observeResult(cardsRequest)).addDisposableRef()
        syrovelConvertersUseCase.subscribe(observeResult(loadRequest)).addDisposableRef()
    }

    override fun onPause() {
        // Every binding of screen inputs and request results is made here; the handlers share the
        // private fields above.
        bindEvent(initCommand) { loadConverters() }
        bindEvent(navigationBackCommand) { sendReplay(navigation, Unit) }
        bindState(loadRequest.getData()) { onConvertersLoaded(it) }
        bindReplay(loadRequest.error) { sendReplay(screenErrors, it) }
        bindState(cardsRequest.getData()) { cards ->
            // Credit cards and cards not allowed in the converter cannot receive rubles.
            val allowed = cards.filter { !it.isCredit && it.allowInConverter }
            // The relay gets every card, credit ones included; only hasBankCards and the selection
            // use the allowed subset.
            sendState(bankCards, cards)
            sendState(hasBankCards, allowed.isNotEmpty())
            // A selection that is still allowed is kept; otherwise the first allowed card is
            // taken, and with no allowed card the selection is left as it was.
            if (!selectedBankCard.hasValue() || selectedBankCard.value !in allowed) {
                allowed.firstOrNull()?.let { sendState(selectedBankCard, it) }
            }
            updateForm()
        }
        bindState(availableBonuses) { updateForm() }

        bindEvent(converterClicks) {
            // With Sber miles as the source the target is always bonuses: there is nothing to pick.
            if (selectedConverter.hasValue() && selectedSourceConverter.getOrDefault(allSourceConverters.first()).code == SyrovelSourceConverter.Type.BONUSES) {
                // When no source is selected yet, the first entry of all sources is taken as the
                // source for this check.
                sendReplay(showConvertersDialog, selectedConverter.value)
            }
        }
        bindEvent(sourceConverterClicks) {
            // Clicks are ignored while only one source is offered.
            if (sourceConverterSelectable.value && selectedSourceConverter.hasValue()) {
                sendReplay(showSourceConvertersDialog, selectedSourceConverter.value)
            }
        }
        bindEvent(bankCardsClicks) {
            if (selectedBankCard.hasValue()) sendReplay(showBankCardsDialog, selectedBankCard.value)
        }
        bindEvent(emptyCardsClicks) { sendReplay(cardNotAllowed, Unit) }
        // The dialogs give back the checked button id, which is the entity id.
        bindEvent(converterChosen) { id ->
            val converter = converters.getOrDefault(emptyList()).firstOrNull { it.id.toInt() == id.toIntOrNull() }
            // A non-numeric id matches nothing, and choosing the converter already selected does
            // nothing, so the form is not cleared.
            if (converter != null && (!selectedConverter.hasValue() || selectedConverter.value != converter)) {
                selectConverter(converter)
            }
        }
        bindEvent(sourceConverterChosen) { id ->
            val source = sourceConverters.getOrDefault(emptyList()).firstOrNull { it.id.toInt() == id.toIntOrNull() }
            if (source != null && (!selectedSourceConverter.hasValue() || selectedSourceConverter.value != source)) {
                selectSource(source)
            }
        }
        // Only a debit card allowed in the converter can be picked; an unknown or disallowed id
        // leaves the selection, but the form is still recomputed.
        bindEvent(bankCardChosen) { id ->
            bankCards.getOrDefault(emptyList())
                .firstOrNull { !it.isCredit && it.allowInConverter && it.id.toIntOrNull() == id.toIntOrNull() }
                ?.let { sendState(selectedBankCard, it) }
            updateForm()
        }

        // Text that is not a whole number counts as 0; setAmount then clamps it.
        bindEvent(amountInput) { setAmount(it.toString().toIntOrNull() ?: 0) }
        bindEvent(targetInput) { text ->
            // The target is typed in the target units and converted back into whole bonuses.
            val multiplicator = if (selectedConverter.hasValue()) selectedConverter.value.multyplicator else 1f
            // Commas become dots and spaces are dropped, so "1 234,5" is read as 1234.5.
            val target = text.toString().replace(',', '.').replace(" ", "").toFloatOrNull() ?: 0f
            // With multyplicator 0.5 that gives floor(1234.5 / 0.5) = 2469, then capped by
            // maxAmount(); a multyplicator of 0 or below gives 0.
            val converted = if (multiplicator > 0f) floor(target / multiplicator).toInt().coerceAtMost(maxAmount()) else 0
            // The amount is set here directly, not through setAmount, so the target text stays as
            // typed.
            amountValue = converted
            sendState(amount, converted)
            sendReplay(convertedAmount, converted)
            updateForm()
        }
        bindEvent(spendAllCommand) {
            // Setting the largest possible amount also rewrites the target text, and the same
            // number is reported to the screen.
            val max = maxAmount()
            setAmount(max)
            sendReplay(spendAllAmount, max)
        }
        bindEvent(phoneInput) {
            // Only digits are kept: "+1 (234) 567-89-01" becomes "12345678901", 11 digits.
            phone = it.filter { c -> c.isDigit() }.toString()
            updateForm()
        }
        bindEvent(cardNumberInput) {
            cardNumber = it.filter { c -> c.isDigit() }.toString()
            updateForm()
        }
        bindEvent(disclaimerChecked) {
            disclaimerAccepted = it
            updateForm()
        }
        // The picker opens on the chosen birth date, or on the current date when none is chosen.
        bindEvent(birthdayClicks) { sendReplay(showDatePicker, birthDate ?: Date()) }
        bindEvent(birthdayPicked) {
            birthDate = it
            sendState(birthday, it)
            updateForm()
        }

        bindEvent(transferCommand) { onTransferClicked() }
        bindState(recipientRequest.getData()) { result ->
            val rule = pendingRule
            // Confirmation needs an allowed recipient, a rule still pending and a selected
            // converter; otherwise only the server's message is shown, if there is one.
            if (result.allow && rule != null && selectedConverter.hasValue()) {
                sendReplay(confirmTransfer, confirmData(selectedConverter.value, rule))
            } else {
                result.message?.let { sendReplay(messages, it) }
            }
        }
        bindEvent(transferConfirmed) {
            // After a converter change the rule is null and confirming sends nothing.
            pendingRule?.let {
                convertBonusesUseCase.params(ConvertBonusesUseCase.Params(it))
                    .subscribe(observeResult(transferRequest)).addDisposableRef()
            }
        }
        bindState(transferRequest.getData()) { result ->
            val rule = pendingRule ?: return@bindState
            val converter = selectedConverter.value
            // The card alias is shown only for a ruble transfer; the amount in target units is
            // value times multyplicator, such as 100 × 0.5 = 50.
            val bankCard = if (converter.code == SyrovelConverter.Type.BON_TO_RUBLES && selectedBankCard.hasValue()) selectedBankCard.value.alias else null
            sendReplay(
                transferSuccess,
                SyrovelTransferSuccessResult(
                    converter,
                    rule.targetCardNumber,
                    rule.targetPhone,
                    bankCard,
                    rule.value.toFloat() * converter.multyplicator,
                    result.items.firstOrNull() ?: ""
                )
            )
            pendingRule = null
            // The completion call has no observer, so its result is not used here.
            transferCompletedUseCase.subscribe().addDisposableRef()
            // The balance is read again: the transfer has changed it.
            bonusesBalanceUseCase.subscribe(observeResult(balanceRequest)).addDisposableRef()
        }
        // The recipient check and the transfer share one error handler; errors other than
        // NEED_BIRTHDATE change nothing in the form.
        bindReplay(recipientRequest.error) { onTransferError(it) }
        bindReplay(transferRequest.error) { onTransferError(it) }
    }

    private fun onConvertersLoaded(loaded: SyrovelConverters) {
        // Sber miles can be the source only when the server offers converters for them.
        val sources = allSourceConverters.filter { it.code == SyrovelSourceConverter.Type.BONUSES || loaded.listForMiles.isNotEmpty() }
        // When listForMiles is empty, only BONUSES remains, so there is nothing to choose.
        sendState(sourceConverters, sources)
        sendState(sourceConverterSelectable, sources.size > 1)
        // The SBERMILES source starts selected only if the screen was opened for SBERMILES_TO_BON
        // and that source is offered; otherwise the first source that is not SBERMILES is taken.
        val fromMiles = converterType == SyrovelConverter.Type.SBERMILES_TO_BON && sources.size > 1
        selectSource(sources.first { (it.code == SyrovelSourceConverter.Type.SBERMILES) == fromMiles })
    }

    private fun selectSource(source: SyrovelSourceConverter) {
        sendState(selectedSourceConverter, source)
        // Reads the loaded converters; both callers are reached only after loadRequest has data,
        // since the source list is filled from it.
        val loaded = loadRequest.getData().value
        val list = (if (source.code == SyrovelSourceConverter.Type.SBERMILES) loaded.listForMiles else loaded.list).sortedBy { it.sort }
        // An empty list leaves the previous converter selected; otherwise a converter is selected
        // again even when it is unchanged, so changing the source always clears the form.
        sendState(converters, list)
        // The type the screen was opened for is chosen when the source offers it.
        val current = if (selectedConverter.hasValue()) selectedConverter.value.code else converterType
        (list.firstOrNull { it.code == current } ?: list.firstOrNull())?.let { selectConverter(it) }
    }

    private fun selectConverter(converter: SyrovelConverter) {
        sendState(selectedConverter, converter)
        sendState(maximumVisible, true)
        // The converter's type is sent to transferTypeUseCase without an observer.
        transferTypeUseCase.params(converter.code).subscribe().addDisposableRef()
        // Another converter means other target fields and units: the form starts again.
        amountValue = 0
        phone = ""
        cardNumber = ""
        disclaimerAccepted = false
        birthDate = null
        needBirthDate = false
        // With the rule dropped, an earlier recipient check or confirmation can no longer send it,
        // and a late transfer result is not reported.
        pendingRule = null
        sendState(amount, 0)
        sendState(targetText, "")
        // The clear events go out after the fields are reset, then updateForm recomputes the
        // buttons for the new converter.
        sendReplay(clearTarget, Unit)
        sendReplay(clearForm, Unit)
        updateForm()
    }

    /**
     * The most that can be sent: the converter maximum capped by the whole part of the balance of
     * the selected source (bonuses, or Sber miles).
     */
    private fun maxAmount(): Int {
        // With no converter nothing can be sent.
        if (!selectedConverter.hasValue()) return 0
        val fromMiles = selectedSourceConverter.hasValue() && selectedSourceConverter.value.code == SyrovelSourceConverter.Type.SBERMILES
        val available = if (fromMiles) {
            // With no balance loaded yet, the value passed to doubleOrDefault is null.
            balanceRequest.getData().takeIf { it.hasValue() }?.value?.miles.doubleOrDefault(0.0)
        } else {
            availableBonuses.value
        }
        // A maximum of 5000 with 1234.7 available gives 1234; a negative balance gives 0.
        return floor(minOf(selectedConverter.value.maximum, available)).toInt().coerceAtLeast(0)
    }

    private fun setAmount(value: Int) {
        // A typed amount above what can be sent is cut down to it.
        amountValue = value.coerceAtMost(maxAmount()).coerceAtLeast(0)
        sendState(amount, amountValue)
        val multiplicator = if (selectedConverter.hasValue()) selectedConverter.value.multyplicator else 1f
        // Shows the amount in target units, such as 1234 × 0.5 formatted from 617; an amount of 0
        // leaves the field empty.
        sendState(targetText, if (amountValue > 0) (amountValue * multiplicator).formatFloat() else "")
        updateForm()
    }

    /**
     * The button is enabled once the recipient of the selected converter is filled in (and the
     * birth date, when the server asked for it); the amount and the disclaimer are checked on click.
     */
    private fun updateForm() {
        // Spend-all is offered only while maxAmount() is above 0.
        sendState(spendAllEnabled, maxAmount() > 0)
        val ready = selectedConverter.hasValue() && when (selectedConverter.value.code) {
            // A client transfer needs 11 phone digits and, once the server asked for it, a birth
            // date; unlisted types are ready as soon as a converter is selected.
            SyrovelConverter.Type.BON_TO_CLIENT -> phone.length == 11 && (!needBirthDate || birthDate != null)
            SyrovelConverter.Type.BON_TO_MILES, SyrovelConverter.Type.BON_TO_RZD -> cardNumber.isNotEmpty()
            SyrovelConverter.Type.BON_TO_RUBLES -> selectedBankCard.hasValue()
            else -> true
        }
        // Both relays always get the same value.
        sendState(transferEnabled, ready)
        sendState(transferButtonEnabled, ready)
    }

    private fun onTransferClicked() {
        if (!selectedConverter.hasValue()) return
        val converter = selectedConverter.value
        when {
            // The amount is checked before the disclaimer, so a zero amount reports only its own
            // error.
            amountValue <= 0 -> sendReplay(errorRes, R.string.bonus_transfer_error_zero_value)
            !disclaimerAccepted -> sendReplay(errorRes, R.string.bonus_transfer_error_disclaimer)
            else -> {
                val code = converter.code
                // Only the recipient field of the converter's type is filled and the others stay
                // null; the converter is sent by its id as text.
                val rule = ConvertationRule(
                    converterCode = converter.id.toString(),
                    value = amountValue,
                    birthDate = birthDate,
                    targetCardNumber = cardNumber.takeIf { code == SyrovelConverter.Type.BON_TO_MILES || code == SyrovelConverter.Type.BON_TO_RZD },
                    targetPhone = phone.takeIf { code == SyrovelConverter.Type.BON_TO_CLIENT },
                    targetBankCardId = if (code == SyrovelConverter.Type.BON_TO_RUBLES && selectedBankCard.hasValue()) selectedBankCard.value.id else null
                )
                // Stored before any request so the recipient result and the confirmation can read
                // it.
                pendingRule = rule
                // Bonuses go to another client only after the server has checked the recipient.
                if (converter.isClient()) {
                    // The check gets the same Params type the transfer uses.
                    checkTransferUseCase.params(ConvertBonusesUseCase.Params(rule))
                        .subscribe(observeResult(recipientRequest)).addDisposableRef()
                } else {
                    sendReplay(confirmTransfer, confirmData(converter, rule))
                }
            }
        }
    }

    /**
     * An amount of 100 with multyplicator 0.5 gives "100" and the formatted 50.
     */
    private fun confirmData(converter: SyrovelConverter, rule: ConvertationRule) = ConfirmData(
        converter,
        rule.value.toString(),
        (rule.value.toFloat() * converter.multyplicator).formatFloat(),
        rule.targetPhone
    )

    private fun onTransferError(error: ErrorMessage) {
        // The server asks for the recipient's birth date before it lets the bonuses go.
        if (error.apiErrorCode == "NEED_BIRTHDATE") {
            // Only this code changes the form: the birth date becomes required, and a client
            // transfer waits for it before the button is enabled.
            needBirthDate = true
            sendReplay(birthdayRequired, true)
            updateForm()
        }
    }
}
