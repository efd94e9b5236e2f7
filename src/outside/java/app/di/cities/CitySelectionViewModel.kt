package app.di.cities

import android.view.MenuItem
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.NavigationTarget
import app.core.di.MainBottomBarFragment
import app.mvvm.Relays
import infopermission.InfoPermissionFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.City
import ru.cynetro.syrovel.domain.interactor.cities.GetCitiesUseCase
import ru.cynetro.syrovel.domain.interactor.cities.SetCityUseCase

/**
 * Drives the city screen. Cities load on attach. After a city is saved, the next step depends on
 * behavior.
 */
class CitySelectionViewModel(
    private val getCitiesUseCase: GetCitiesUseCase,
    private val setCityUseCase: SetCityUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * Must be set through initBehavior() before the first saved city arrives, because reading an
     * unset lateinit property throws.
     */
    lateinit var behavior: CitySelectionFragment.Behavior

    // Input
    val confirmClicks = Relays.Event<Unit>()
    val menuClicks = Relays.Event<MenuItem>()
    val searchQueries = Relays.Event<CharSequence>()
    val citySelections = Relays.Event<City>()

    // Output
    val citiesState = BaseViewModel.StateHolder<List<City>>()
    val selectedCityState = BaseViewModel.StateHolder<City>()
    val searchQuery = Relays.State<String>()
    // Last selected city, applied again by restorePendingCity()
    private val pendingCity = Relays.State<City>()
    val progressState = Relays.Command<Boolean>()
    val closeRequests = Relays.Command<Unit>()

    override fun onAttached() {
        super.onAttached()
        loadCities()
    }

    fun initBehavior(behavior: CitySelectionFragment.Behavior) {
        this.behavior = behavior
    }

    fun loadCities() {
        addDisposableRef(getCitiesUseCase.subscribe(asObserver(citiesState)))
    }

    /**
     * Hides progress, remembers the city, logs the choice with its name, then saves it. The result
     * goes to selectedCityState.
     */
    private fun applyCitySelection(city: City) {
        progressState set false
        pendingCity set city
        trackLabeledEvent("Раздел \"Города\"", "Нажатие на выбор города", params = listOf("cityName:${city.name}"))
        addDisposableRef(
            setCityUseCase
                .params(SetCityUseCase.Params(city))
                .subscribe(asObserver(selectedCityState))
        )
    }

    /**
     * Does nothing if no city has been selected yet.
     */
    fun restorePendingCity() {
        if (pendingCity.hasValue)
            applyCitySelection(pendingCity.value)
    }

    override fun onCreate() {

        appMetricaHelper.onCitiesScreenCreated()

        // Only closes the screen; it does not save any city.
        confirmClicks.bind { closeRequests set Unit }

        // Converted to String so the state keeps a fixed copy rather than the live input text.
        searchQueries.bind { searchQuery set it.toString() }

        citySelections.bind { applyCitySelection(it) }

        // AUTH logs a main screen transition and opens the permission info screen. REGISTRATION
        // opens the main screen. EDIT closes.
        addDisposableRef(selectedCityState.data.observable.B0 {
            when (behavior) {
                CitySelectionFragment.Behavior.AUTH -> {
                    trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел",
                        params = listOf("Раздел: Главный Экран"))

                    // A null city skips only the analytics city, and navigation still happens.
                    it?.let { city ->
                        appMetricaHelper.setCity(city.name)
                    }
                    navigate(InfoPermissionFragment.newInstance())
                }
                CitySelectionFragment.Behavior.REGISTRATION -> navigate(MainBottomBarFragment.newScreen())
                CitySelectionFragment.Behavior.EDIT -> closeRequests set Unit
            }
        })

        menuClicks.bind { navigate(NavigationTarget) }
    }

    companion object
}
