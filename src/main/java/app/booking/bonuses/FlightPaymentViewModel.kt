/*
 * Drives a flight payment screen. On creation it loads the cached order, starts a countdown to the
 * order's payment deadline and fetches the bonus balance, exposing each through LiveData.
 * Insurance chosen on another screen arrives through navigationResultEvents and is held in
 * insuranceLiveData. payWithBonuses uses the loaded order and any held insurance to add that
 * insurance, debit the chosen bonus amounts and then open the payment page. Help dialogs turn
 * character ranges of their text into links that open entries of flightDocuments.
 */
package app.booking.bonuses

import android.text.Spannable
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics3.AnalyticsViewModel as BaseViewModel
import auth.events.ResultSource
import app.di.flight.InsurancePriceResult
import flightbooking.OperationResult
import app.ui.helpers.StringResolver
import io.reactivex.Observable
import android.scheduler.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.util.concurrent.TimeUnit
import logging.Logger
import app.travel.navigation.DormeTorScreen
import app.travel.navigation.ConfigHolder
import app.travel.navigation.FlightInfoScreen
import app.travel.navigation.InfoDialogParams
import app.travel.navigation.InsuranceScreen
import app.travel.navigation.NavigationRouter
import app.travel.navigation.PaymentRedirectScreen
import app.travel.navigation.TravelOptionsScreen
import app.travel.navigation.WebPageParams
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.FlightDocuments
import ru.cynetro.syrovel.domain.entities.OrderDetails
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightBonusesBalance
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightInfo
import ru.cynetro.syrovel.domain.entities.travel.insurance.Insurance
import ru.cynetro.syrovel.domain.interactor.flight.AddInsuranceUseCase
import ru.cynetro.syrovel.domain.interactor.flight.DebitBonusesUseCase
import ru.cynetro.syrovel.domain.interactor.flight.GetCachedOrderDataUseCase
import ru.cynetro.syrovel.domain.interactor.flight.GetFlightBonusesBalanceUseCase
import ru.melrano.syrovel.R
import app.di.screens.DialogParams
import app.di.screens.SingleLiveEvent
import app.text.ClickableLinkSpan

/**
 * Every Rx subscription started here, in init or in payWithBonuses, is registered with
 * addDisposableRef.
 */
class FlightPaymentViewModel(
    private val travelRouter: NavigationRouter,
    cachedOrderUseCase: GetCachedOrderDataUseCase,
    getFlightBonusesBalanceUseCase: GetFlightBonusesBalanceUseCase,
    private val debitBonusesUseCase: DebitBonusesUseCase,
    private val resourceManager: StringResolver,
    private val navigationResultEvents: ResultSource,
    private val addInsuranceUseCase: AddInsuranceUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {




    private val orderLiveData = MutableLiveData<OrderDetails>()
    private val bonusesBalanceLiveData = MutableLiveData<FlightBonusesBalance>()
    /**
     * Starts true and is set true again after a successful balance load; it becomes false on a
     * failed load or on the first pay press, and payWithBonuses charges only when it is already
     * false.
     */
    private val buttonInitialStateLiveData = MutableLiveData(true)

    /**
     * This value is only ever set to true or false, so requireNotNull does not throw here.
     */
    fun isButtonEnabled(): Boolean {
        return requireNotNull(buttonInitialStateLiveData.value)
    }



    private val loadingLiveData = MutableLiveData(false)
    /**
     * Holds the countdown text produced by formatRemainingTime, posted once per second from the io
     * scheduler.
     */
    private val timerLiveData = MutableLiveData<String>()

    /**
     * Posted only when the countdown completes; its positive button navigates to
     * ConfigHolder.main.
     */
    private val bookingExpiredLiveData = MutableLiveData<DialogParams>()

    private val _messageEvent = SingleLiveEvent<String>()

    /**
     * Holds the insurance chosen through a navigation result, paired with its Double; null means
     * no insurance is selected.
     */
    private val insuranceLiveData = MutableLiveData<Pair<Insurance, Double>?>(null)



    init {
        insuranceLiveData.value = null

        // Loading stays true until the balance request succeeds or any step of this chain fails.
        loadingLiveData.value = true
        cachedOrderUseCase.createObservable()
                .subscribeOn(Schedulers.io())
                .flatMap { order ->
                    orderLiveData.postValue(order)
                    // For a creation time of 10:00:00 and a payment limit of 10:20:00 this is 1200
                    // seconds.
                    val totalSeconds =
                        Duration.between(order.creationDate, order.paymentTimeLimit).seconds
                    // Emits 0 through totalSeconds - 1 at one-second steps, then completes; with
                    // totalSeconds of 0 it completes at once, and a negative count throws inside
                    // flatMap, which sends the chain to its error handler.
                    val timerDisposable = Observable.intervalRange(
                        0,
                        totalSeconds, 0, 1, TimeUnit.SECONDS, Schedulers.io()
                    )
                        .subscribe({
                            // Counts down from totalSeconds to 1; zero is never shown, because
                            // completion shows the expiry dialog instead.
                            val remain = totalSeconds - it
                            timerLiveData.postValue(formatRemainingTime(remain))
                        }, {

                        }, {
                            bookingExpiredLiveData.postValue(
                                DialogParams(title = resourceManager.getString(R.string.travel_booking_expired),
                                    positiveButtonText = resourceManager.getString(R.string.travel_return_to_search),
                                    onPositiveButtonClick = {
                                        travelRouter.navigateTo(ConfigHolder.main)
                                    })
                            )
                        })
                    // The timer is its own subscription, so a failed balance request does not stop
                    // the countdown.
                    timerDisposable.addDisposableRef()
                    // The chain continues with the balance request for this order's id and email.
                    return@flatMap getFlightBonusesBalanceUseCase.createObservable(
                        GetFlightBonusesBalanceUseCase.Params(
                            orderId = order.orderId,
                            email = order.email
                        )
                    )
                }
                .subscribe({
                    bonusesBalanceLiveData.postValue(it)
                    loadingLiveData.postValue(false)
                    // Only a successful balance load puts the button back in its initial state.
                    buttonInitialStateLiveData.postValue(true)
                }, {
                    Logger.logError(it)
                    loadingLiveData.postValue(false)
                    // After a failed load the button skips its initial state, so the first press
                    // goes straight to payment.
                    buttonInitialStateLiveData.postValue(false)
                }).addDisposableRef()


        // Each navigation result is handed to InsurancePriceResult.dispatch, whose callback stores
        // the insurance; a null result clears the selection.
        navigationResultEvents.results().subscribe {
            InsurancePriceResult.dispatch(it.first, it.second) { insurance ->
                insuranceLiveData.value = insurance
            }
        }.addDisposableRef()
    }

    private fun formatRemainingTime(remain: Long): String {
        // For 3725 seconds: hours = 1, minutes = 62 - 60 = 2, seconds = 5.
        val hours = remain / 3600
        val minutes = remain / 60 - hours * 60
        val seconds = remain % 60
        return resourceManager.getFormattedString(
            R.string.travel_placeholder_booking_remaining_time,
            hours, minutes, seconds
        )
    }


    fun getBonusesBalance(): LiveData<FlightBonusesBalance> = bonusesBalanceLiveData

    fun getBookingExpired(): LiveData<DialogParams> = bookingExpiredLiveData

    fun getMessageEvent(): LiveData<String> = _messageEvent

    fun getInsuranceData(): LiveData<Pair<Insurance, Double>?> = insuranceLiveData

    fun openFlightInfo() {
        // Publishes an OperationResult with both values null through navigationResultEvents before
        // navigating.
        navigationResultEvents.publishResult(OperationResult(null, null))
        travelRouter.navigateTo(FlightInfoScreen(FlightInfo.EMPTY))
    }

    fun getOrderData(): LiveData<OrderDetails> = orderLiveData

    var flightDocuments = FlightDocuments.EMPTY


    fun getTimerText(): LiveData<String> = timerLiveData


    fun getButtonInitialState(): LiveData<Boolean> = buttonInitialStateLiveData

    fun getLoading(): LiveData<Boolean> = loadingLiveData

    fun openPaymentUrl(url: String, redirectUrl: String) {
        travelRouter.navigateTo(PaymentRedirectScreen(url, redirectUrl))
    }

    fun openBookingDetails() {
        travelRouter.navigateTo(InsuranceScreen())
    }

    fun closeScreen() {
        travelRouter.showBottomSheet(TravelOptionsScreen)
    }

    fun showInfoDialog(title: String, info: String) {
        travelRouter.showBottomSheet(InfoDialogParams(title = title, info = info))
    }

    fun proceedWithInsurance() {
        // Passes a copy of the selected insurance, or null when none is selected.
        travelRouter.navigateTo(InsuranceScreen(insuranceLiveData.value?.first?.copy()))
    }

    fun resetInsuranceState() {
        insuranceLiveData.value = null
        // Reassigning the same value makes LiveData notify balance observers again, so they redraw
        // without insurance.
        bonusesBalanceLiveData.value = bonusesBalanceLiveData.value
    }

    fun openOrderRules() {
        // Throws if the order has not loaded yet.
        travelRouter.showBottomSheet(DormeTorScreen(requireNotNull(getOrderData().value).orderRules))
    }

    fun showMilesHelp() {
        showHowItWorksDialog(
            titleRes = R.string.travel_how_it_works_miles_title,
            descriptionRes = R.string.travel_how_it_works_miles_description,
            convertRange = null,
            debitRanges = listOf(
                IntRange(323, 359)
            )
        )
    }

    fun showSyrovelAndMilesHelp() {
        showHowItWorksDialog(
            titleRes = R.string.travel_how_it_works_syrovel_and_miles_title,
            descriptionRes = R.string.travel_how_it_works_syrovel_and_miles_description,
            convertRange = IntRange(872, 920),
            debitRanges = listOf(
                IntRange(270, 296),
                IntRange(923, 959)
            )
        )
    }

    fun showSyrovelHelp() {
        showHowItWorksDialog(
            titleRes = R.string.travel_how_it_works_syrovel_title,
            descriptionRes = R.string.travel_how_it_works_syrovel_description,
            convertRange = IntRange(564, 613),
            debitRanges = listOf(
                IntRange(615, 651)
            )
        )
    }

    private fun showHowItWorksDialog(
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
        convertRange: IntRange?,
        debitRanges: List<IntRange>?
    ) {
        // The lambda receives the description as a Spannable and turns each given range into a
        // clickable link.
        travelRouter.showBottomSheet(
            InfoDialogParams(
                title = resourceManager.getString(titleRes),
                info = resourceManager.getString(descriptionRes),
                withButton = true,
            ) { spannable, resources ->
                convertRange?.let {
                    // The span runs from first up to, but not including, last.
                    spannable.setSpan(
                        ClickableLinkSpan(resources) {
                            openConvertMilesDocument()
                            travelRouter.clearStack()
                        },
                        it.first,
                        it.last,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                // Every debit range opens the same debit document.
                debitRanges?.forEach {
                    spannable.setSpan(
                        ClickableLinkSpan(resources) {
                            openDebitMilesDocument()
                            travelRouter.clearStack()
                        },
                        it.first,
                        it.last,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        )
    }

    fun openDebitMilesDocument() {
        // Uses the first document whose abbreviation is "debitMiles"; nothing happens without such
        // a document, without a file on it, or without a travelBaseUrl. flightDocuments is
        // assigned from outside, so until then the lookup runs over FlightDocuments.EMPTY.
        flightDocuments.documents
            .firstOrNull { it.documentAbbreviation == "debitMiles" }?.file?.let { link ->
                preferences.travelBaseUrl?.let {
                    // Every occurrence of "api" is removed from the base URL before it is
                    // formatted with the file link.
                    val documentUrl = resourceManager.getFormattedString(
                        R.string.travel_document_url,
                        it.replace("api", ""),
                        link
                    )
                    travelRouter.navigateTo(WebPageParams(documentUrl))
                }
            }
    }

    fun payWithBonuses(syrovelAmount: Double,
        milesAmount: Double) {
        // While the button is still in its initial state, a press only leaves that state
        if (isButtonEnabled()) {
            buttonInitialStateLiveData.value = false
        } else {

                        // Nothing happens if the order has not loaded yet.
                        val order = getOrderData().value ?: return


                // Reports the checkout start with the order id, the way id (empty when null) and
                // the total amount truncated to Int.
                appMetricaHelper.beginTicketCheckout(order.orderId.toString(),order.aviaClientWayId ?: "",order.totalAmount.toInt())

                loadingLiveData.value = true
                // Adds the selected insurance for the first passenger, which needs at least one
                // passenger, or emits Unit at once when no insurance is selected.
                val insuranceObservable = getInsuranceData().value?.first?.let { insurance ->
                    addInsuranceUseCase.createObservable(
                        AddInsuranceUseCase.Params(
                            order.orderId,
                            insurance,
                            order.airBooking.passengers.first()
                        )
                    )
                } ?: Observable.just(Unit)

                // Insurance is added before bonuses are debited; the work runs on io and the
                // result is handled on the main thread, so setValue is used below.
                insuranceObservable
                    .flatMap {
                        debitBonusesUseCase
                            .createObservable(DebitBonusesUseCase.Params(order.orderId, syrovelAmount, milesAmount))
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        loadingLiveData.value = false
                        // Success leads to the payment page.
                        openPaymentUrl(order.paymentHref, order.backUrl)
                    }, {
                        loadingLiveData.value = false
                        Logger.logError(it)
                        // The payment page opens even when adding insurance or debiting bonuses
                        // fails, after the error is logged.
                        openPaymentUrl(order.paymentHref, order.backUrl)
                    }).addDisposableRef()
        }
            }


    fun openConvertMilesDocument() {
        // Same lookup and URL building as openDebitMilesDocument, for the "convertSyrovelMiles"
        // document.
        flightDocuments.documents
            .firstOrNull { it.documentAbbreviation == "convertSyrovelMiles" }?.file?.let { link ->
                preferences.travelBaseUrl?.let {
                    val documentUrl = resourceManager.getFormattedString(
                        R.string.travel_document_url,
                        it.replace("api", ""),
                        link
                    )
                    travelRouter.navigateTo(WebPageParams(documentUrl))
                }
            }
    }

    companion object
}
