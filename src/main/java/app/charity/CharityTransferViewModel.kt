/*
 * Runs a charity transfer screen: it loads a fund's details and the bonus balance, offers the
 * fund's converters, turns a typed amount into a capped count and a total, and posts the transfer.
 * UI input arrives through event relays, and the handlers bound in onPause answer with state
 * relays and replayed one-shot signals. selectFund stores the fund id that onPause then requests,
 * so it has to run first. maxCount is shared state: the balance and converter handlers recompute
 * it, and the amount handler reads it. isLoading decides whether an arriving fund rebuilds the
 * converter list.
 */
package app.charity

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.support.doubleOrDefault
import app.support.formatFloat
import io.reactivex.functions.Consumer
import kotlin.math.floor
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.CharityFund
import ru.cynetro.syrovel.domain.entities.CharityInfo
import ru.cynetro.syrovel.domain.entities.Converter
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.interactor.charity.GetCharityFundListUseCase
import ru.cynetro.syrovel.domain.interactor.charity.GetFundDetailsUseCase
import ru.cynetro.syrovel.domain.interactor.charity.PostCharityTransferUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.melrano.syrovel.R

class CharityTransferViewModel(
    private val bonusesBalanceUseCase: GetBonusesBalanceUseCase,
    private val charityFundListUseCase: GetCharityFundListUseCase,
    private val fundDetailsUseCase: GetFundDetailsUseCase,
    private val charityTransferUseCase: PostCharityTransferUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * Snapshot of a transfer, built on transferClicked from the selected converter, the fund's
     * display name, the capped count and the total after the multiplicator. It is replayed through
     * transferResult once the transfer request returns data.
     */
    data class CharityConverterData(
        val converter: Converter,
        val name: String,
        val initCount: Int,
        val targetCount: Float
    )

    /**
     * onPause sends this value in the fund-details request, so selectFund has to be called before
     * onPause for the chosen fund to be loaded.
     */
    private var fundId = ""
    /**
     * Set to true when a fund-details request starts. The selectedFund handler rebuilds converters
     * only while it is true and then clears it, so a fund that arrives without a new request keeps
     * the current converter choice.
     */
    private val isLoading = StateRelay(false)

    val charityInfo = StateRelay<CharityInfo>()
    val balance = StateRelay<Balance>()
    val selectedFund = StateRelay<CharityFund>()
    val balanceRequest = SharedRelay<Unit>()
    val refreshRequest = EventRelay<Unit>()
    val transferData = StateRelay<CharityConverterData>()
    private val retryEvent = EventRelay<Unit>()

    val amountInput = EventRelay<CharSequence>()
    val transferCount = StateRelay<Int>()
    /**
     * Stays Int.MAX_VALUE, meaning no cap, until both a balance and a selected converter are
     * known.
     */
    private var maxCount = Int.MAX_VALUE
    /**
     * Starts at -1, so transferClicked reports the zero-value error until an amount has been
     * entered.
     */
    private val transferTotal = StateRelay(-1f)
    val sumText = StateRelay<String>()
    val showDialog = SharedRelay<Unit>()
    val amountText = EventRelay<CharSequence>()
    val fundIdInput = EventRelay<String>()
    val navigateBack = SharedRelay<Unit>()
    val showDisclaimer = SharedRelay<Unit>()
    val fundLoaded = SharedRelay<Unit>()
    val reloadFund = EventRelay<Unit>()
    val backPressed = EventRelay<Unit>()
    val helpPressed = EventRelay<Unit>()
    private val converterSelected = SharedRelay<Converter>()
    private val converterClicked = EventRelay<Converter>()
    val converterSelectEvent = EventRelay<Converter>()
    val converterApplied = EventRelay<Unit>()
    val converterList = StateRelay<List<Converter>>()
    val selectedConverter = StateRelay<Converter>()
    val pendingConverter = StateRelay<Converter>()
    val successNavigation = SharedRelay<Unit>()

    val fundFlow = StateHolder<CharityFund>()
    val balanceFlow = StateHolder<Balance>()
    val transferRequestFlow = StateHolder<Unit>()

    val disclaimerChanged = EventRelay<Boolean>()
    val disclaimerAccepted = StateRelay(false)
    val transferEnabled = StateRelay(false)
    val amountValid = StateRelay(false)
    val transferClicked = EventRelay<Unit>()
    val transferDataEvent = SharedRelay<CharityConverterData>()
    val confirmTransfer = EventRelay<Unit>()
    val transferFinished = EventRelay<Unit>()
    val transferAllowed = StateRelay(true)
    val showSuccess = SharedRelay<Unit>()
    val errorMessageRes = SharedRelay<Int>()
    val transferResult = SharedRelay<CharityConverterData>()
    val closeConverterDialog = SharedRelay<Unit>()
    val showConverterList = SharedRelay<Unit>()
    val retryLoad = EventRelay<Unit>()
    val fundRefresh = EventRelay<Unit>()
    val balanceRefresh = EventRelay<Unit>()
    val shareLink = EventRelay<String>()
    val chooseFundClicks = EventRelay<Unit>()
    val chooseConverterClicks = EventRelay<Unit>()
    val showFundPicker = SharedRelay<Unit>()
    val showConverterPicker = SharedRelay<Unit>()

    /**
     * Only Success results reach charityInfo. Loading and error statuses are dropped here.
     */
    private val statusHandler: Consumer<UseCase.Status<CharityInfo>> = Consumer {
        when (it) {
            is UseCase.Status.Success -> sendState(charityInfo, it.data)
            else -> {}
        }
    }

    /**
     * An EMPTY info starts the fund list use case, whose success fills charityInfo through
     * statusHandler. Any other info is published directly.
     */
    fun selectFund(fundId: String, fundInfo: CharityInfo) {
        if (fundInfo == CharityInfo.EMPTY) {
            charityFundListUseCase.subscribe(statusHandler).addDisposableRef()
        } else {
            sendState(charityInfo, fundInfo)
        }
        this.fundId = fundId
    }

    /**
     * Starts the fund-details request for fundId and the balance request, and binds the handlers
     * that connect the input relays to the screen state.
     */
    override fun onPause() {

        bindEvent(refreshRequest) {
            sendReplay(balanceRequest, Unit)
        }

        // Set before the request so that the selectedFund handler accepts the fund it returns.
        sendState(isLoading, true)
        fundDetailsUseCase.params(GetFundDetailsUseCase.Params(fundId)).subscribe(observeResult(fundFlow)).addDisposableRef()
        // Empty or non-numeric input counts as 0. The count is capped by maxCount and the total
        // uses the capped count: 10 at a multiplicator of 1.5 gives 15.0.
        bindEvent(amountInput) {
            val count = (it.toString().toIntOrNull() ?: 0).coerceAtMost(maxCount)
            val coefficient = selectedConverter.value.multiplicator?.toFloat() ?: 1f
            val trCount = if (transferCount.hasValue()) transferCount.value else null
            // The count is published only when it differs from the current one.
            if (trCount == null || trCount != count) {
                sendState(transferCount, count.coerceAtMost(maxCount))
            }
            val total = count * coefficient
            sendState(transferTotal, total)
            // A positive total enables transfer only if the disclaimer is accepted. A zero or
            // negative total, from empty input, a cap of 0 or a typed minus sign, opens showDialog
            // and disables transfer.
            if (total > 0) {
                sendState(sumText, total.formatFloat())
                sendState(transferEnabled, disclaimerAccepted.value)
                sendState(amountValid, true)
            } else {
                sendReplay(showDialog, Unit)
                sendState(transferEnabled, false)
                sendState(amountValid, false)
            }
        }
        bonusesBalanceUseCase.subscribe(observeResult(balanceFlow)).addDisposableRef()

        // Each balance result is published and then, if a converter is already selected, used to
        // recompute maxCount.
        bindState(balanceFlow.getData(), {
            sendState(balance, it)
            if (selectedConverter.hasValue()) {
                val coeff: Float? = selectedConverter.value.maximum?.toFloat()
                val multipl: Float? = selectedConverter.value.multiplicator?.toFloat()
                // Converter maximum expressed in transfer units
                val max =
                    if (coeff != null && multipl != null) floor(coeff / multipl).toInt() else Int.MAX_VALUE
                // The cap is the smaller of the whole balance and the converter limit, so a
                // balance of 250.7 with a limit of 333 allows 250. Mile converters use miles.
                maxCount =
                    minOf(floor(if (selectedConverter.value.isMileConverter) it.miles.doubleOrDefault(0.0) else it.bonuses.toDouble()), floor(max.toDouble())).toInt()

            }
        })
        // Gives the same cap as the balance handler, but runs when the converter changes. For
        // example, a maximum of 500 and a multiplicator of 1.5 give floor(333.3) = 333 units, and
        // a bonus balance of 120 makes maxCount 120.
        bindState(selectedConverter, {
            val coeff = it.maximum?.toFloat()
            val multipl = it.multiplicator?.toFloat()
            val max =
                if (coeff != null && multipl != null) floor(coeff / multipl).toInt() else Int.MAX_VALUE
            if (balanceFlow.getData().hasValue()) {
                val balance = balanceFlow.getData().value
                // Mile converters are limited by miles, the others by bonuses
                val available = if (it.isMileConverter) balance.miles.doubleOrDefault(0.0) else balance.bonuses.toDouble()
                maxCount = minOf(floor(available), floor(max.toDouble())).toInt()
            }
        })
        // A fund is forwarded only when it differs from the selected one, so an equal reload does
        // not rerun the selectedFund handler.
        bindState(fundFlow.getData(), {
            if (!selectedFund.hasValue() || selectedFund.value != it) {
                sendState(selectedFund, it)
            }
        })
        // Any data from the transfer request counts as success. The snapshot is replayed, and
        // further transfers stay blocked until fundRefresh or balanceRefresh. Then
        // successNavigation fires.
        bindState(transferRequestFlow.getData(), {
            sendReplay(transferResult, transferData.value)
            sendState(transferAllowed, false)
            sendReplay(successNavigation, Unit)
        })
        bindEvent(fundRefresh) {
            sendState(transferAllowed, true)
        }
        bindEvent(balanceRefresh) {
            sendState(transferAllowed, true)
        }
        bindEvent(disclaimerChanged) {
            sendState(disclaimerAccepted, it)
        }
        // transferEnabled needs both the disclaimer and a valid amount, whichever of them changes
        // last.
        bindState(disclaimerAccepted, {
            sendState(transferEnabled, it && amountValid.value)
        })
        // Loads another fund by id. fundLoaded is replayed right after subscribing, before the
        // fund arrives.
        bindEvent(fundIdInput) {
            sendState(isLoading, true)
            val uc = fundDetailsUseCase.params(GetFundDetailsUseCase.Params(it))
            uc.subscribe(observeResult(fundFlow)).addDisposableRef()
            sendReplay(fundLoaded, Unit)
        }
        bindEvent(reloadFund) {
            sendReplay(fundLoaded, Unit)
        }
        // Converters are sorted ascending by sort, and the first becomes both selected and
        // pending. A null or empty list leaves the previous converter selection in place but still
        // clears isLoading.
        bindState(selectedFund, {
            if (isLoading.value) {
                val converters = it.converters?.toMutableList() ?: mutableListOf()
                converters.sortBy { converter -> converter.sort }
                sendState(converterList, converters)
                if (converters.isNotEmpty()) {
                    sendState(selectedConverter, converters.first())
                    sendState(pendingConverter, converters.first())
                }
                sendReplay(showConverterList, Unit)
                sendState(isLoading, false)
            }
        })
        bindEvent(backPressed, {
            sendReplay(navigateBack, Unit)
        })
        bindEvent(helpPressed, {
            sendReplay(showDisclaimer, Unit)
        })
        // A pending choice from converterSelectEvent becomes the active converter only here, which
        // feeds the selectedConverter handler that recomputes maxCount.
        bindEvent(converterApplied, {
            sendState(selectedConverter, pendingConverter.value)
            sendReplay(successNavigation, Unit)
        })

        bindEvent(converterSelectEvent) {
            sendState(pendingConverter, it)
        }
        // Checks run in order. A non-positive total reports the zero-value error first, then a
        // missing disclaimer reports its error. Only after both is the snapshot built, named by
        // the fund title, else its name, else an empty string.
        bindEvent(transferClicked, {
            when {
                transferTotal.value <= 0f -> sendReplay(
                    errorMessageRes,
                    R.string.bonus_transfer_error_zero_value
                )
                disclaimerAccepted.value -> {
                    sendState(
                        transferData,
                        CharityConverterData(
                            selectedConverter.value,
                            selectedFund.value.title ?: selectedFund.value.name ?: "",
                            transferCount.value,
                            transferTotal.value
                        )
                    )
                    sendReplay(transferDataEvent, transferData.value)
                }
                else -> sendReplay(errorMessageRes, R.string.bonus_transfer_error_disclaimer)
            }
        })
        // The fund id falls back to an empty string and the converter code to bonus, and
        // transferCount is sent as the sum.
        bindEvent(confirmTransfer, {
            val params = PostCharityTransferUseCase.Params(
                selectedFund.value.id ?: "",
                selectedConverter.value.code ?: "bonus",
                transferCount.value
            )
            appMetricaHelper.reportCharityTransfer(params.fondId, params.sum)
            // When the transfer returns data, the balance is requested again, so the balance
            // handler recomputes maxCount from the new balance.
            val uc = charityTransferUseCase
                .params(params)
                .onNextData {
                    bonusesBalanceUseCase.subscribe(observeResult(balanceFlow)).addDisposableRef()
                }
            uc.subscribe(observeResult(transferRequestFlow)).addDisposableRef()
            // showSuccess is replayed right after subscribing, without waiting for the transfer
            // result.
            sendReplay(showSuccess, Unit)
        })
        bindEvent(transferFinished) {
            sendReplay(showSuccess, Unit)
        }
        bindEvent(retryLoad) {
            sendReplay(closeConverterDialog, Unit)
        }
        // Each link is pushed as a secondary route wrapped in CustomTabLink.
        bindEvent(shareLink) {
            pushSecondaryRoute(CustomTabLink(it))
        }
        bindEvent(chooseFundClicks) { sendReplay(showFundPicker, Unit) }
        bindEvent(chooseConverterClicks) { sendReplay(showConverterPicker, Unit) }
    }
}
