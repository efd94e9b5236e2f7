/*
 * Drives a payment form for an order prepared in advance. loadOrder fetches the order by hash,
 * caches its order, bonuses and SberMiles states, and publishes the combined data, a snapshot and
 * the loading phase through relays. Form input arrives as a triple on validationInputs and is
 * checked field by field. Each check reports OK, EMPTY or CORRUPTED to its state relay, and only a
 * fully valid form requests a payment link, whose result lands in messages. Bonus and SberMiles
 * changes recompute each other's caps from the order price, so they require the order to have
 * loaded.
 */
package app.impressions.checkout

import android.util.Patterns
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.LoadState.FAILURE
import app.analytics3.AnalyticsViewModel.LoadState.LOADING
import app.analytics3.AnalyticsViewModel.LoadState.SUCCESS
import app.analytics3.AnalyticsViewModel.StateHolder
import app.impressions.checkout.ValidationResult.CORRUPTED
import app.impressions.checkout.ValidationResult.EMPTY
import app.impressions.checkout.ValidationResult.OK
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.support.DateFormatter
import app.support.DatePattern
import di.jwt.EventSeanceManifest
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.impressions.CurrencyState
import ru.cynetro.syrovel.domain.entities.impressions.ReservedOrder
import ru.cynetro.syrovel.domain.entities.impressions.ReservedOrderCombiner
import ru.cynetro.syrovel.domain.interactor.impressions.FetchEventPaymentLinkUseCase
import ru.cynetro.syrovel.domain.interactor.impressions.GetPreparedReservedOrderUseCase
import java.util.Date
import kotlin.math.floor

/**
 * Вью-модель формы сбора информации для оплаты
 */
class ReservedOrderViewModel(
        private val getPreparedReservedOrderUseCase: GetPreparedReservedOrderUseCase,
        private val fetchEventPaymentLinkUseCase: FetchEventPaymentLinkUseCase,
        preferences: Preferences
) : BaseViewModel(preferences) {
    val combinedOrder = SharedRelay<ReservedOrderCombiner>()
    val loadingState = SharedRelay<LoadState>()
    val orderInfo = StateRelay<ReservedOrderSnapshot>()
    /**
     * Carries name, phone and email in that order; loadOrder binds it to submitPayment, so nothing
     * is validated before loadOrder runs.
     */
    val validationInputs = EventRelay<Triple<String, String, String>>()
    /**
     * Receives the result of the digit-free name check from validateNoDigits.
     */
    val cardState = SharedRelay<ValidationResult>()
    val extraState = SharedRelay<ValidationResult>()
    /**
     * Shared by the phone and email checks, so it holds whichever of the two ran last.
     */
    val contactState = SharedRelay<ValidationResult>()
    val messages = StateHolder<String>()
    /**
     * Remembers the hash passed to loadOrder, so submitPayment can send it as the order id.
     */
    private val orderHashSource: StateRelay<String> = StateRelay()

    /**
     * Set only when the order load succeeds; reading it earlier (through recalculateMaximums)
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var reservedOrder: ReservedOrder
    private var bonuses: CurrencyState.Bonuses? = null
    private var sberMiles: CurrencyState.SberMiles? = null

    /**
     * Загрузка заранее сформированного заказа
     */
    fun loadOrder(orderHash: String, eventData: EventSeanceManifest) {
        sendReplay(loadingState, LOADING)
        sendState(orderHashSource, orderHash)

        // The order, bonuses and SberMiles are cached before anything is published, so subscribers
        // that react to combinedOrder or orderInfo already see the fields set.
        getPreparedReservedOrderUseCase.params(orderHash)
                .onNextData {
                    reservedOrder = it.reservedOrder
                    bonuses = it.bonuses
                    sberMiles = it.sberMiles
                    sendReplay(combinedOrder, it)
                    sendState(orderInfo, ReservedOrderSnapshot(it))
                    sendReplay(loadingState, SUCCESS)
                }
                .onNextError { sendReplay(loadingState, FAILURE) }
                .subscribe().addDisposableRef()

        bindEvent(validationInputs) { (card, phone, email) -> submitPayment(card, phone, email) }
    }

    /**
     * Изменение набора бонусного баланса
     */
    fun updateBonuses(bonuses: CurrencyState.Bonuses?) {
        // The same object is kept, and recalculateMaximums then writes its updatedMaximum in
        // place.
        this.bonuses = bonuses
        recalculateMaximums()
    }

    /**
     * Изменение набора СберМиль
     */
    fun updateSberMiles(sberMiles: CurrencyState.SberMiles?) {
        this.sberMiles = sberMiles
        recalculateMaximums()
    }

    /**
     * Валидация почты
     */
    private fun validateEmail(email: String): Boolean {
        // Only space characters are removed; tabs or other whitespace stay and will fail the
        // pattern.
        val data = email.replace(" ", "")

        if (data.isEmpty()) {
            sendReplay(contactState, EMPTY)
            return false
        }

        return if (!Patterns.EMAIL_ADDRESS.matcher(data).matches()) {
            sendReplay(contactState, CORRUPTED)
            false
        } else {
            sendReplay(contactState, OK)
            true
        }
    }

    /**
     * Проверка отсутствия цифр в строке
     */
    private fun validateNoDigits(value: String): Boolean {
        // rightForm keeps the digits while data drops them; comparing the two detects any digit.
        // For example, " Ivan2 " gives "Ivan2" against "Ivan", so the result is CORRUPTED. "123"
        // has nothing left after filtering and counts as EMPTY.
        val rightForm = value.trim()
        val data = value.filter { !it.isDigit() }.trim()

        if (data.isEmpty()) {
            sendReplay(cardState, EMPTY)
            return false
        } else if (rightForm != data) {
            sendReplay(cardState, CORRUPTED)
            return false
        }

        sendReplay(cardState, OK)
        return true
    }

    /**
     * Валидация телефона
     */
    private fun validatePhone(phone: String): Boolean {
        // Strips everything except digits and dots. "+7 (912) 345-67-89" becomes "79123456789",
        // whose 11 characters are accepted. Dots survive the strip and count toward the length.
        val data = Regex("[^\\d.]").replace(phone, "")

        if (data.isEmpty()) {
            sendReplay(contactState, EMPTY)
            return false
        } else if (data.length != 11) {
            sendReplay(contactState, CORRUPTED)
            return false
        } else {
            sendReplay(contactState, OK)
            return true
        }
    }

    /**
     * Перерасчет максимально возможных значений бонусов/СберМиль
     */
    private fun recalculateMaximums() {
        // Each cap subtracts the other currency's current savings from the price. With price 1000,
        // SberMiles savings 200 and bonus savings 300, bonuses get floor(800 × 1.2) = 960 and
        // SberMiles get floor(700) = 700. A null currency contributes 0.
        val totalPrice = reservedOrder.price.value

        val bonusSavings = bonuses?.savings ?: 0f
        val sberMilesSavings = sberMiles?.savings ?: 0f

        bonuses?.updatedMaximum = floor((totalPrice - sberMilesSavings) * 1.2).toInt()
        sberMiles?.updatedMaximum = floor(totalPrice - bonusSavings).toInt()

        // Re-emits the current snapshot so observers pick up the updated maxima stored in the
        // bonus and SberMiles objects.
        orderInfo.replayCurrent()
    }

    /**
     * Проверка оплаты и переход на экран оплаты
     */
    private fun submitPayment(
            card: String,
            phone: String,
            email: String
    ) {
        // Checks run name, then phone, then email, and stop at the first failure, so the state
        // relays of the later fields are not updated on that attempt.
        if (!validateNoDigits(card)) {
            return
        }

        if (!validatePhone(phone)) {
            return
        }

        if (!validateEmail(email)) {
            return
        }

        // The validated name is sent as fullName. The amounts are null when no bonus or SberMiles
        // state is held, and the device time is formatted at the moment of submission.
        fetchEventPaymentLinkUseCase.params(
                orderId = orderHashSource.getOrDefault(""),
                fullName = card,
                phone = phone,
                email = email,
                syrovelAmount = bonuses?.selected,
                milesAmount = sberMiles?.selected,
                dateOnDevice = DateFormatter.format(Date(), DatePattern.FULL)
        ).subscribe(observeResult(messages)).addDisposableRef()
    }
}
