/*
 * Loads a flight's prices for the current search, filters and orders them, and publishes the
 * results as view items to relays the screen observes. reload clears the shown list, restarts a
 * 40-minute countdown and subscribes the use case. Each success is stored in flight and run
 * through applyFilters, which builds or reuses a FilterAndSortModel, keeps the prices that pass
 * every matcher, sorts them and hands them to buildPriceItems. The stored flight and
 * _filterSortModel stay in place for later filter changes, so applyFilterSortModel and
 * resetFilters work on the last loaded data. Navigation results can trigger a reload, or replace
 * flightInfo first and then reload.
 */
package flight.results

import android.content.Context
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.flights.filters.FilterAndSortModel
import app.flights.filters.LegAirportFilters
import app.flights.filters.LegTimeFilter
import app.flights.filters.SortType
import app.flights.filters.TransferFilter
import app.flights.filters.passesFilters
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.travel.navigation.CloseScreen
import app.travel.navigation.ModeScreen
import app.travel.navigation.NavigationRouter
import app.travel.navigation.SelectedFlightScreen
import auth.events.ResultSource
import misato.BenefitMode
import flightbooking.OperationResult
import flightsearch.FlightInfoEvent
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.Disposable
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Flight
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightInfo
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.interactor.flight.GetFlightUseCase

class FlightListViewModel(
    private val travelRouter: NavigationRouter,
    private val getFlightUseCase: GetFlightUseCase,
    preferences: Preferences,
    private val navigationResultEvents: ResultSource,
    private val context: Context
) : BaseViewModel(preferences) {

    /**
     * Read-only view of the model that applyFilters last used; it is null until the first
     * applyFilters call.
     */
    val filterSortModel: FilterAndSortModel?
        get() = _filterSortModel

    private var _filterSortModel: FilterAndSortModel? = null

    /**
     * Search parameters given to getFlightUseCase on every reload and passed along when a price is
     * opened.
     */
    var flightInfo: FlightInfo = FlightInfo.EMPTY

    val flightInfoEvents = SharedRelay<FlightInfo>()

    var priceItems = StateRelay<List<PriceViewItem>>()

    /**
     * The last successfully loaded flight, which every filter change is applied to; it is reset to
     * EMPTY while a reload runs.
     */
    var flight = Flight.EMPTY

    val resultCount = StateRelay<Int>()

    val flightStatus = StateHolder<Flight>()

    var timerSubscription: Disposable? = null
        private set

    /**
     * Starts at TIMER_MAX_MIN, then receives the remaining time in milliseconds from restartTimer.
     */
    val timerSeconds = StateRelay<Long>(TIMER_MAX_MIN.toLong())

    val scrollToTopEvents = SharedRelay<Unit>()

    /**
     * Public flag that resetFilters sets back to false.
     */
    var pendingReload = false

    fun reload() {
        // The previous flight and list are dropped before loading, so the screen does not keep
        // showing prices from an older search.
        flight = Flight.EMPTY
        sendState(priceItems, emptyList())
        restartTimer()

        // Every status the use case emits goes through handleFlightStatus.
        subscribeUseCase(getFlightUseCase.params(flightInfo)) { status -> handleFlightStatus(status) }.addDisposableRef()
    }

    fun openBenefitMode(benefitMode: BenefitMode, price: Int) {
        travelRouter.navigateTo(ModeScreen(benefitMode, price))
    }

    fun openPriceDetails(priceViewItem: PriceViewItem) {
        // The selected screen gets a copy of the flight that holds only the chosen price, together
        // with the current search parameters.
        val fli = flight.copy(prices = listOf(priceViewItem.price))
        travelRouter.navigateTo(SelectedFlightScreen(fli, flightInfo))
    }

    fun openInfo() {
        travelRouter.showBottomSheet(CloseScreen)
    }

    fun applyFilterSortModel(newFilterAndSortModel: FilterAndSortModel) = applyFilters(flight, newFilterAndSortModel)

    fun publishFlightInfo() = sendReplay(flightInfoEvents, flightInfo)

    fun resetFilters() {
        pendingReload = false
        // Passing null makes applyFilters rebuild the default model from the current flight.
        applyFilters(flight, null)
    }

    fun observeNavigationResults() {
        navigationResultEvents.results().bindObservable { result ->
            OperationResult.runIfMatches(result.first) {
                reload()
            }

            // The search parameters are replaced and republished before the reload, so the new
            // request uses the new flightInfo.
            FlightInfoEvent.dispatchIfMatches(result.first, result.second) { newFlightInfo ->
                flightInfo = newFlightInfo
                publishFlightInfo()
                reload()
            }
        }
    }

    private fun handleFlightStatus(status: UseCase.Status<Flight>) {
        // Every status is forwarded to flightStatus, including non-success ones; only a success
        // updates the stored flight and the list.
        observeResult(flightStatus).accept(status)

        if (status is UseCase.Status.Success<Flight>) {
            flight = status.data
            // A null model resets the filters to defaults built from the new flight and discards
            // any earlier model.
            applyFilters(flight, null)
        }
    }

    /**
     * Expects a non-empty price list, because index 0 is read, where each price has at least one
     * leg with a segment. In one pass it tracks the cheapest price and the price whose longest leg
     * is shortest, and tags each item with the carrier images of its first and last legs.
     */
    private fun buildPriceItems(flight: Flight): List<PriceViewItem> {
        var cheapestIndex = 0
        var fastestIndex = 0

        val priceItems = flight.prices.mapIndexed { index, price ->
            val pricePriceBestDuration = flight.prices[fastestIndex].travelTimeLegs?.max() ?: Int.MAX_VALUE
            val priceBestDuration = price.travelTimeLegs?.max() ?: Int.MAX_VALUE

            // The strict comparison keeps the earliest of equal prices: for prices 300, 200, 200
            // the cheapest index ends at 1.
            if (flight.prices[cheapestIndex].price > price.price) {
                cheapestIndex = index
            }

            if (pricePriceBestDuration > priceBestDuration) {
                fastestIndex = index
            }

            // Images are looked up by the carrier of the first segment of the first leg and of the
            // last leg; on a one-leg route both use the same carrier.
            val firstCarrier = price.route.legs.first().segments.first().carrier
            val firstAirlineImage = flight.airlines.find { airline ->
                airline.airlineAbbreviation == firstCarrier
            }?.image

            val secondCarrier = price.route.legs.last().segments.first().carrier
            val secondAirlineImage = flight.airlines.find { airline ->
                airline.airlineAbbreviation == secondCarrier
            }?.image

            return@mapIndexed PriceViewItem(price, firstAirlineImage, secondAirlineImage)
        }.toMutableList()

        priceItems[cheapestIndex].isCheapest = true
        priceItems[fastestIndex].isFastest = true

        // A price that is both cheapest and fastest goes to the top. Otherwise the sort type
        // decides, and with no price or duration sort the cheapest comes first and the fastest
        // second.
        if (cheapestIndex == fastestIndex) {
            priceItems.moveItem(cheapestIndex, 0)
        } else {
            when (_filterSortModel?.sortType) {
                SortType.PRICE -> priceItems.moveItem(cheapestIndex, 0)
                SortType.DURATION -> priceItems.moveItem(fastestIndex, 0)
                else -> {
                    val cheapFlight = priceItems[cheapestIndex]
                    val fastFlight = priceItems[fastestIndex]

                    // Example with items A, B, C, cheapest at index 2 and fastest at index 0:
                    // moving C gives C, A, B. A is then removed by reference, because its index
                    // has shifted, and inserted at 1, giving C, A, B.
                    priceItems.removeAt(cheapestIndex)
                    priceItems.add(0, cheapFlight)

                    priceItems.remove(fastFlight)
                    priceItems.add(1, fastFlight)
                }
            }
        }
        return priceItems
    }

    /**
     * Moves the item at index to destinationIndex, shifting the items in between by one.
     */
    private fun <T> MutableList<T>.moveItem(index: Int, destinationIndex: Int) {
        val item = this[index]
        this.removeAt(index)
        this.add(destinationIndex, item)
    }

    private fun applyFilters(flight: Flight, filterAndSortModel: FilterAndSortModel?) {
        // A null model is replaced by defaults derived from the flight, and whichever model is
        // used is stored before filtering.
        val model = filterAndSortModel ?: FilterAndSortModel.fromFlight(flight)
        _filterSortModel = model

        val filteredPrices = flight.prices.filter { matchesRules(model, it) }
            .sortedWith(SortModeComparator(model))

        // With no matching prices only the count is sent; priceItems keeps its previous value and
        // no scroll event fires.
        if (filteredPrices.isEmpty()) {
            sendState(resultCount, filteredPrices.size)
            return
        }
        sendState(priceItems, buildPriceItems(flight.copy(prices = filteredPrices)))
        sendState(resultCount, filteredPrices.size)
        // Scrolling to the top after every non-empty rebuild keeps the new first item visible.
        sendReplay(scrollToTopEvents, Unit)
    }

    /**
     * All five matchers must pass, and evaluation stops at the first failure.
     */
    private fun matchesRules(
        filterAndSortModel: FilterAndSortModel,
        price: Flight.Price
    ) =
        matchesTransfers(filterAndSortModel.transferFilters, price) &&
            matchesDepartureTimes(filterAndSortModel.legTimeFilters, price) &&
            matchesCarriers(filterAndSortModel.checkedAirlines, price) &&
            matchesTravelTime(filterAndSortModel.minDuration, filterAndSortModel.maxDuration, price) &&
            matchesRoutes(filterAndSortModel.legAirportsFilters, price)

    /**
     * Values are indexes into flight.airlines. A price passes if any segment of its first leg is
     * flown by any of the selected airlines.
     */
    private fun matchesCarriers(values: List<Int>, price: Flight.Price): Boolean {
        if (values.isEmpty()) {
            return true
        } else {
            for (index in values) {
                if (price.route.legs.first().segments.find {
                    it.carrier == flight.airlines[index].airlineAbbreviation
                }
                != null
                ) {
                    return true
                }
            }
            return false
        }
    }

    private fun matchesRoutes(legAirportFilters: List<LegAirportFilters>, price: Flight.Price): Boolean {
        if (legAirportFilters.isEmpty()) {
            return true
        } else {
            // Filters are indexed by leg position, and only the origin and destination of each
            // leg's first segment are checked.
            for ((index, leg) in price.route.legs.withIndex()) {
                if (!legAirportFilters[index].matches(
                    leg.segments.first().origin, leg.segments.first().destination
                    )
                ) {
                    return false
                }
            }
        }
        return true
    }

    private fun matchesTravelTime(minTravelTime: Long?, maxTravelTime: Long?, price: Flight.Price): Boolean {
        if (minTravelTime != null && maxTravelTime != null) {
            // Only the first leg's travel time is checked, inclusive on both ends. A missing time
            // counts as 0, so such a price passes only when minTravelTime is 0 or less.
            return minTravelTime <= (price.travelTimeLegs?.first()?.toLong() ?: 0L) &&
                (price.travelTimeLegs?.first()?.toLong() ?: 0L) <= maxTravelTime
        }
        return true
    }

    private fun matchesDepartureTimes(legTimeFilters: List<LegTimeFilter>, price: Flight.Price): Boolean {
        if (legTimeFilters.isEmpty()) {
            return true
        } else {
            // Each filter applies to the leg at the same index. For example, a 14:30 departure
            // gives part 2 and a 05:10 arrival gives part 0.
            for ((index, it) in legTimeFilters.withIndex()) {
                // Times are compared by six-hour part of the day
                if (!it.matches(
                    price.route.legs[index].segments.first().departureDateTime.hour / 6,
                    price.route.legs[index].segments.last().arrivalDateTime.hour / 6
                    )
                ) {
                    return false
                }
            }
        }
        return true
    }

    private fun matchesTransfers(transferFilters: List<TransferFilter>, price: Flight.Price): Boolean {
        // True when at least one transfer filter is enabled; with none enabled, every price
        // passes.
        val anyIsFalse = transferFilters.any { transferFilter -> transferFilter.isEnabled }

        return if (transferFilters.isEmpty() || !anyIsFalse) {
            true
        } else {
            // Transfer properties come only from the first leg's segments, or from an empty list
            // when the route has no legs.
            passesFilters(transferFilters,
                TransferFilter.getTransferProperties(price.route.legs.firstOrNull()?.segments ?: emptyList())
            )
        }
    }

    /**
     * Orders prices by price or by first-leg travel time. For UNDEFINED both metrics are null and
     * compare equal, so the stable sortedWith keeps the original order.
     */
    private class SortModeComparator(private val filterAndSortModel: FilterAndSortModel) :
        Comparator<Flight.Price> {
        override fun compare(o1: Flight.Price, o2: Flight.Price): Int {
            val metric1: Int? = when (filterAndSortModel.sortType) {
                SortType.PRICE -> o1.price
                SortType.DURATION -> o1.travelTimeLegs?.first()
                SortType.UNDEFINED -> null
            }
            val metric2: Int? = when (filterAndSortModel.sortType) {
                SortType.PRICE -> o2.price
                SortType.DURATION -> o2.travelTimeLegs?.first()
                SortType.UNDEFINED -> null
            }
            // compareValues puts null before any value, so prices without leg times sort first
            // under DURATION.
            return compareValues(metric1, metric2)
        }
    }

    /**
     * Disposing the previous countdown first means only one timer emits into timerSeconds.
     */
    private fun restartTimer() {
        timerSubscription?.dispose()

        // intervalRange emits 1 to 40, the first at once and then one per minute. Subtracting each
        // from 40 gives 39 down to 0 minutes, sent as milliseconds, so 39 becomes 2340000.
        timerSubscription = Observable
            .intervalRange(1, TIMER_MAX_MIN.toLong(), 0, 1, TimeUnit.MINUTES)
            .map { elapsedMinutes -> TIMER_MAX_MIN - elapsedMinutes }
            .map { minutes -> TimeUnit.MINUTES.toMillis(minutes) }
            .subscribe(timerSeconds.consumer())
            .also { it.addDisposableRef() }
    }

    companion object {
        /**
         * Length of the countdown in minutes, and also the initial timerSeconds value.
         */
        private const val TIMER_MAX_MIN = 40
    }
}
