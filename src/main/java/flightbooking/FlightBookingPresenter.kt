/*
 * Keeps the state for picking a flight fare and moving on to booking. setFlightData stores the
 * chosen flight, publishes its first price as the total and builds the AirPriceInfo that the
 * booking request needs. The handlers bound in onPause react to continueClicked by calling
 * startPolling, which requests booking data into bookingDataState and starts a 30-second countdown
 * into pollingPeriod. When booking data arrives, the bound state opens FlightBookingScreen.
 * setFlightData has to run before startPolling, because startPolling requires airPriceInfo, and
 * showPriceUnavailable offers a dialog whose two actions go back one or two screens.
 */
package flightbooking

import android.content.Context
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.di.screens.DialogParams
import app.travel.navigation.FlightBookingScreen
import app.travel.navigation.NavigationRouter
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import auth.events.ResultSource
import ru.cynetro.syrovel.data.converter.asMandatory
import ru.cynetro.syrovel.data.preferences.Preferences
import app.support.Quadruple
import ru.cynetro.syrovel.domain.entities.AirPrice
import ru.cynetro.syrovel.domain.entities.DormeTor
import ru.cynetro.syrovel.domain.entities.Flight
import ru.cynetro.syrovel.domain.entities.FlightDocuments
import ru.cynetro.syrovel.domain.entities.travel.flight.AirPriceInfo
import ru.cynetro.syrovel.domain.entities.travel.flight.Country
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightInfo
import ru.cynetro.syrovel.domain.interactor.flight.GetBookingDataUseCase
import ru.melrano.syrovel.R
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.Disposable

class FlightBookingPresenter(
    travelRouter: NavigationRouter,
    getBookingDataUseCase: GetBookingDataUseCase,
    navigationResultEvents: ResultSource,
    context: Context,
    preferences: Preferences
) : BaseViewModel(preferences) {

    companion object {
        private const val POLLING_PERIOD_SECONDS = 30L
    }

    /**
     * Turns elapsed seconds into seconds remaining in the period: tick 1 gives 29 and tick 30
     * gives 0.
     */
    private object SecondsLeft : (Long) -> Long {
        override fun invoke(seconds: Long) = POLLING_PERIOD_SECONDS - seconds
    }

    private object SecondsToMillis : (Long) -> Long {
        override fun invoke(seconds: Long): Long {
            return TimeUnit.SECONDS.toMillis(seconds)
        }
    }

    var flight: Flight? = null
        private set

    var flightInfo: FlightInfo? = null
        private set

    private val router = travelRouter

    val totalPrice = StateRelay(0)

    val errorState = StateRelay<DialogParams>()

    val bookClicked = EventRelay<Unit>()

    val continueClicked = EventRelay<Unit>()

    val navigationEvent = SharedRelay<Unit>()

    private var airPriceInfo: AirPriceInfo? = null
    private val bookingDataUseCase = getBookingDataUseCase
    /**
     * Starts at 30 seconds, but the countdown in startPolling then feeds it millisecond values.
     */
    private val pollingPeriod = StateRelay(POLLING_PERIOD_SECONDS)
    var pollingDisposable: Disposable? = null
        private set
    private val navigationResultEvents = navigationResultEvents
    val bookingDataState =
        StateHolder<Quadruple<AirPrice, List<DormeTor>, List<Country>, FlightDocuments?>>()
    private val context = context

    fun navigateBack() {
        router.goBack()
    }

    /**
     * Maps the quadruple's four parts onto the screen arguments in order; a null fourth part
     * becomes FlightDocuments.EMPTY.
     */
    fun navigateToBooking(bookingData: Quadruple<AirPrice, List<DormeTor>, List<Country>, FlightDocuments?>) {
        router.navigateTo(
            FlightBookingScreen(
                airPrice = bookingData.first,
                dormeTor = bookingData.second,
                countries = bookingData.third,
                documents = bookingData.fourth ?: FlightDocuments.EMPTY
            )
        )
    }

    override fun onPause() {
        bindEvent(bookClicked) {
            sendReplay(navigationEvent, Unit)
        }

        bindEvent(continueClicked) {
            // The ticket selection is logged only when both a flight and its info are set, but
            // polling starts either way.
            val price = flight?.prices?.first()
            if (price != null && flightInfo != null) {
                appMetricaHelper.selectTicket(
                    context.getString(R.string.travel_selector_air_tickets),
                    flightInfo!!,
                    flight!!.prices.first().aviaClientWayId,
                    flight!!.prices.first().price
                )
            }
            startPolling()
        }

        bindState(bookingDataState.getData()) {
            navigateToBooking(it)
        }

        super.onPause()
    }

    fun startPolling() {
        // airPriceInfo is set only by setFlightData, so that call must come before polling starts.
        val info = airPriceInfo.asMandatory("AirPriceInfo must not be null")

        // Drops any earlier countdown so that two countdowns never feed pollingPeriod at once.
        pollingDisposable?.dispose()

        // The result goes into bookingDataState, and the binding on its data made in onPause
        // navigates to the booking screen.
        bookingDataUseCase.params(GetBookingDataUseCase.Params(info)).subscribe(observeResult(bookingDataState)).addDisposableRef()

        // Counts the rest of the polling period down once a second, emitted in milliseconds
        pollingDisposable =
            io.reactivex.Observable.intervalRange(1L, POLLING_PERIOD_SECONDS, 0L, 1L, TimeUnit.SECONDS).map(SecondsLeft).map(SecondsToMillis)
                .subscribe(pollingPeriod.consumer())
        // The countdown is also registered with the other disposables; ticks 1 to 30 start at
        // once, so the values run from 29000 ms down to 0 ms.
        pollingDisposable?.let { it.addDisposableRef() }
    }

    fun setFlightData(flight: Flight, flightInfo: FlightInfo) {
        this.flight = flight
        this.flightInfo = flightInfo

        // A new flight stops the countdown that was running for the previous one.
        pollingDisposable?.dispose()

        // Only the first price is used, both for the total and for the request key, so prices must
        // not be empty.
        sendState(totalPrice, flight.prices.first().price)

        // Copies the first price's fields into the request: key becomes priceKey and cacheKey
        // becomes searchCacheKey.
        airPriceInfo = flight.prices.first().run {
            AirPriceInfo(
                aviaClientWayId = aviaClientWayId,
                priceKey = key,
                searchCacheKey = cacheKey,
                providerId = providerId
            )
        }
    }

    fun showPriceUnavailable() {
        sendState(
            errorState,
            DialogParams(
                R.drawable.ic_logo_sad,
                "Данный тариф уже недоступен",
                "Обновите результаты или выполните новый поиск",
                "Обновить результаты",
                "Начать новый поиск",
                {
                    // Refresh goes back one screen and publishes an empty result, while the other
                    // action goes back two screens.
                    navigateBack()
                    navigationResultEvents.publishResult(OperationResult(null, null))
                },
                {
                    navigateBack()
                    navigateBack()
                }
            )
        )
    }
}
