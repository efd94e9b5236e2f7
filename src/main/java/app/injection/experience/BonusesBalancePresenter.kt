/*
 * Keeps the bonuses balance screen's state: it loads the balance into balanceState, turns each
 * experience type it receives into a url carrying the stored city id and publishes it on
 * cityNameState, and sends the user home with an analytics event. All wiring happens in onPause,
 * which subscribes both use cases and binds the three event relays.
 */
package app.injection.experience

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.core.di.MainBottomBarFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.City
import ru.cynetro.syrovel.domain.interactor.expirience.ViewExperienceUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.melrano.syrovel.R

class BonusesBalancePresenter(
    private val getBonusesBalanceUseCase: GetBonusesBalanceUseCase,
    private val viewExperienceUseCase: ViewExperienceUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    val navigateHomeEvent = EventRelay<Unit>()
    val cityEvents = EventRelay<ExperienceType>()
    val cityNameState = StateRelay<String>()
    val balanceState = StateHolder<Balance>()
    val cityChangeEvents = EventRelay<Unit>()
    /**
     * Last city position seen by cityChangeEvents; it stays empty until an event arrives while
     * preferences hold a non-null position.
     */
    private val cityPositionState = StateRelay<City.CityPosition>()

    private fun substituteCityId(type: ExperienceType): String {
        // Replaces each case-sensitive {city_id} placeholder with preferences.cityId, so with city
        // id 5 the url a/{city_id}/b becomes a/5/b.
        return type.url.replace("{city_id}", preferences.cityId, false)
    }

    private fun loadBalance() {
        getBonusesBalanceUseCase.subscribeUseCase(balanceState.observeResult()).addDisposableRef()
    }

    override fun onPause() {

        loadBalance()

        cityEvents.bindEvent {
            // Null events are dropped, so only real types produce a url.
            if (it == null) return@bindEvent
            cityNameState.sendState(substituteCityId(it) ?: return@bindEvent)
        }
        navigateHomeEvent.bindEvent {
            trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел", listOf("Раздел: Главный Экран"))
            pushSecondaryRoute(MainBottomBarFragment.newScreen(R.id.actionHome))
        }
        cityChangeEvents.bindEvent {
            // A changed city resets the url to the first experience type
            if (cityPositionState.hasValue() && preferences.cityPosition != cityPositionState.value) cityNameState.sendState(
                substituteCityId(ExperienceType.values().first())
            )
            // Stored after the comparison, so the first event only records the position and sends
            // no url. A null preference keeps the earlier position.
            preferences.cityPosition?.let { cityPositionState.sendState(it) }
        }

        viewExperienceUseCase.subscribe().addDisposableRef()
    }
}
