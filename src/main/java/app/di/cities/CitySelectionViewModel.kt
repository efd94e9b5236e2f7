/*
 * Loads the city list when attached and turns the input relays into a saved city choice and
 * navigation. A city selection stores the city in pendingCity, logs an analytics event and runs
 * SetCityUseCase, whose result goes to selectedCityState. Each result there is routed by behavior:
 * AUTH logs a transition, records the city name and opens the permission screen; REGISTRATION
 * opens the bottom-bar screen; EDIT emits a close request. Confirm clicks also request closing,
 * search text is copied into searchQuery, and menu clicks push NavigationTarget. The input
 * bindings and the selectedCityState subscription are set up in onPause, and initBehavior must
 * have run before a result arrives.
 */
package app.di.cities

import android.view.MenuItem
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.NavigationTarget
import app.core.di.MainBottomBarFragment
import app.mvvm.Relays
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import infopermission.InfoPermissionFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.City
import ru.cynetro.syrovel.domain.interactor.cities.GetCitiesUseCase
import ru.cynetro.syrovel.domain.interactor.cities.SetCityUseCase

class CitySelectionViewModel(
    private val getCitiesUseCase: GetCitiesUseCase,
    private val setCityUseCase: SetCityUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * Read inside the selectedCityState subscription, so it must be set through initBehavior
     * first; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var behavior: CitiesFragment.Behavior

    // Input
    val confirmClicks = EventRelay<Unit>()
    val menuClicks = EventRelay<MenuItem>()
    val searchQueries = EventRelay<CharSequence>()
    val citySelections = EventRelay<City>()

    // Output
    val citiesState = StateHolder<List<City>>()
    val selectedCityState = StateHolder<City>()
    val searchQuery = StateRelay<String>()
    // Last selected city, applied again by restorePendingCity()
    private val pendingCity = StateRelay<City>()
    val progressState = SharedRelay<Boolean>()
    val closeRequests = SharedRelay<Unit>()

    override fun onAttached() {
        super.onAttached()
        loadCities()
    }

    fun initBehavior(behavior: CitiesFragment.Behavior) {
        this.behavior = behavior
    }

    fun loadCities() {
        getCitiesUseCase.subscribe(observeResult(citiesState)).addDisposableRef()
    }

    private fun applyCitySelection(city: City) {
        sendReplay(progressState, false)
        sendState(pendingCity, city)
        trackLabeledEvent("Раздел \"Города\"", "Нажатие на выбор города", listOf("cityName:${city.name}"))
        setCityUseCase
            .params(SetCityUseCase.Params(city))
            .subscribe(observeResult(selectedCityState))
            .addDisposableRef()
    }

    fun restorePendingCity() {
        // Does nothing until a city has been chosen; otherwise it repeats the whole selection,
        // including the analytics event and a new save request.
        if (pendingCity.hasValue())
            applyCitySelection(pendingCity.value)
    }

    override fun onPause() {

        appMetricaHelper.onCitiesScreenCreated()

        bindEvent(confirmClicks) { sendReplay(closeRequests, Unit) }

        bindEvent(searchQueries) { sendState(searchQuery, it.toString()) }

        bindEvent(citySelections) { applyCitySelection(it) }

        selectedCityState.getData().observable.subscribe {
            when (behavior) {
                CitiesFragment.Behavior.AUTH -> {
                    trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел",
                        listOf("Раздел: Главный Экран"))

                    // The city name is passed on only when the emitted value is non-null; the
                    // permission screen opens either way.
                    it?.let { city ->
                        appMetricaHelper.setCity(city.name)
                    }
                    pushSecondaryRoute(InfoPermissionFragment.createScreen())
                }
                CitiesFragment.Behavior.REGISTRATION -> pushSecondaryRoute(MainBottomBarFragment.newScreen())
                CitiesFragment.Behavior.EDIT -> sendReplay(closeRequests, Unit)
            }
        }.addDisposableRef()

        bindEvent(menuClicks) { pushRoute(NavigationTarget) }
    }

    companion object
}
