/*
 * View model for the full-screen flight search. It keeps the search state from
 * UpdateSearchStateUseCase in stateSubject, whose data is exposed directly as searchState. A
 * search builds the flight info, reports it to analytics and navigates to FlightInfoScreen. On
 * each pause it reloads the city list to preselect the user's city as departure, through a
 * PlaceTargetRequest on navigationResultEvents, and refreshes the stored travel API version.
 * observeSearchState is simply updateState with an identity patch.
 */
package flightsearch

import app.mvvm.Relays

import android.content.Context
import app.analytics3.AnalyticsViewModel.StateHolder
import app.mvvm.Relays.StateRelay
import app.travel.PlaceTargetRequest
import app.travel.navigation.FlightInfoScreen
import app.travel.navigation.NavigationRouter
import auth.events.ResultSource
import calendar.CalendarScreen
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.SearchCity
import ru.cynetro.syrovel.domain.entities.travel.flight.Direction
import ru.cynetro.syrovel.domain.entities.travel.flight.Place
import ru.cynetro.syrovel.domain.entities.travel.flight.PlaceWithDirection
import ru.cynetro.syrovel.domain.entities.travel.flight.SearchState
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.interactor.travel.GetCitiesListUseCase
import ru.cynetro.syrovel.domain.interactor.travel.GetTravelApiVersionUseCase
import ru.cynetro.syrovel.domain.interactor.travel.UpdateSearchStateUseCase
import ru.melrano.syrovel.R
import io.reactivex.schedulers.Schedulers

class FlightSearchViewModel(
  private val travelRouter: NavigationRouter,
  preferences: Preferences,
  private val navigationResultEvents: ResultSource,
  private val getCitiesListUseCase: GetCitiesListUseCase,
  private val updateSearchStateUseCase: UpdateSearchStateUseCase,
  private val getTravelApiVersionUseCase: GetTravelApiVersionUseCase,
  private val context: Context
) : BaseFlightSearchViewModel(travelRouter, preferences, navigationResultEvents){

  private val stateSubject = StateHolder<SearchState>()
  /**
   * Exposes the holder's own relay, so no forwarding subscription is needed here.
   */
  override val searchState: StateRelay<SearchState> = stateSubject.getData()

  override val resultTarget: CalendarScreen = CalendarScreen.FLIGHT_SEARCH

  override fun performSearch() {
    val info = buildFlightInfo()

    // The analytics event carries the air-tickets label string together with the built info.
    appMetricaHelper.showFlightScreen(context.getString(R.string.travel_selector_air_tickets), info)
    travelRouter.navigateTo(FlightInfoScreen(info))
  }

  override fun onPause() {
    super.onPause()
    // Every pause starts a new city load and a new version request, and both are tied to the view
    // model's disposables.
    loadCities()
    // Fetched on the io scheduler, and the result is written into preferences.travelApiVersion.
    getTravelApiVersionUseCase.createObservable()
      .subscribeOn(Schedulers.io())
      .subscribe{ preferences.travelApiVersion = it }
      .addDisposableRef()
  }

  override fun observeSearchState() {
    // Returning this leaves the state unchanged, but it still pushes the current state into
    // stateSubject.
    updateState { this }
  }

  override fun updateState(patcher: SearchState.() -> SearchState) {
    updateSearchStateUseCase.params(
      UpdateSearchStateUseCase.Params(patcher)
    ).subscribe(observeResult(stateSubject)).addDisposableRef()
  }

  /**
   * The query is the saved preferences.cityName.
   */
  private fun loadCities() {
    subscribeUseCase(getCitiesListUseCase.params(
      GetCitiesListUseCase.Params(preferences.cityName)
    )) { status ->
      handleCitiesStatus(status)
    }
  }

  // Preselects the user's own city as the departure place when it is in the list
  private fun handleCitiesStatus(status: UseCase.Status<SearchCity>) {
    // Statuses other than Success are ignored. Only an exact name match counts, and the first
    // match wins; if no city matches, nothing is published.
    if(status is UseCase.Status.Success) {
      status.data.cities.find { it.cityName == preferences.cityName }?.let { city ->
        navigationResultEvents.publishResult(PlaceTargetRequest(
          PlaceWithDirection(Place.CityPlace(city), Direction.FROM),
          resultTarget
        ))
      }
    }
  }
}
