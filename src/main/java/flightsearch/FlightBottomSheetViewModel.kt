/*
 * View model for the bottom-sheet form of flight search: it keeps the search state through
 * UpdateSearchStateUseCase and, on search, clears the router stack and publishes the built flight
 * info as a FlightInfoEvent result instead of opening a screen. Use case results land in
 * stateSubject, and a subscription copies each of its values into stateRelay, which is what the
 * base class exposes as searchState. Updates reach the relay only after observeSearchState has set
 * up that subscription.
 */
package flightsearch

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel.StateHolder
import app.mvvm.Relays.StateRelay
import app.travel.navigation.NavigationRouter
import auth.events.ResultSource
import calendar.CalendarScreen
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.travel.flight.SearchState
import ru.cynetro.syrovel.domain.interactor.travel.UpdateSearchStateUseCase

class FlightBottomSheetViewModel(
  private val updateSearchStateUseCase: UpdateSearchStateUseCase,
  private val travelRouter: NavigationRouter,
  preferences: Preferences,
  private val navigationResultEvents: ResultSource
) : BaseFlightSearchViewModel(travelRouter, preferences, navigationResultEvents){

  /**
   * Receives use case results; the UI never reads it directly, only stateRelay.
   */
  private val stateSubject = StateHolder<SearchState>()
  val stateRelay = StateRelay<SearchState>()
  override val searchState: StateRelay<SearchState> = stateRelay

  /**
   * Distinct from CalendarScreen.FLIGHT_SEARCH, which the full-screen search uses.
   */
  override val resultTarget: CalendarScreen = CalendarScreen.FLIGHT_BOTTOM_SHEET

  override fun performSearch() {
    travelRouter.clearStack()
    val flightInfo = buildFlightInfo()
    navigationResultEvents.publishSimpleResult(FlightInfoEvent(flightInfo))
  }

  override fun observeSearchState() {
    // Loads the current state unchanged
    updateSearchStateUseCase.params(
      UpdateSearchStateUseCase.Params { it }
    ).subscribe(observeResult(stateSubject)).addDisposableRef()
    // Forwards every loaded state to the exposed relay
    stateSubject.getData().observable.subscribe { stateRelay.sendState(it) }.addDisposableRef()
  }

  /**
   * The patcher maps the current state to the new one, and the result goes into the same holder
   * that observeSearchState forwards.
   */
  override fun updateState(patcher: SearchState.() -> SearchState) {
    updateSearchStateUseCase.params(
      UpdateSearchStateUseCase.Params(patcher)
    ).subscribe(observeResult(stateSubject)).addDisposableRef()
  }

}
