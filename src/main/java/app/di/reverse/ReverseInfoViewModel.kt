/*
 * Holds the reverse-converter rules for ReverseInfoFragment and turns its click inputs into
 * one-off output events. onPause wires each input relay to its matching output relay. It also
 * subscribes the rules use case into rulesState, whose load state and errors the fragment
 * observes.
 */
package app.di.reverse

import app.analytics3.AnalyticsViewModel as BaseViewModel
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ReverseConverterRules
import ru.cynetro.syrovel.domain.interactor.reverse.GetReverseConverterRulesUseCase
import app.mvvm.Relays

class ReverseInfoViewModel(
    preferences: Preferences,
    private val rulesUseCase: GetReverseConverterRulesUseCase
) : BaseViewModel(preferences) {

    // Outputs
    val reloadEvents = Relays.SharedRelay<Unit>()
    val rulesEvents = Relays.SharedRelay<ReverseConverterRules>()
    val zaltaFenEvents = Relays.SharedRelay<Unit>()

    // Inputs
    val helpClicks = Relays.EventRelay<Unit>()
    val rulesClicks = Relays.EventRelay<Unit>()
    val zaltaFenClicks = Relays.EventRelay<Unit>()

    // State
    val rulesState = StateHolder<ReverseConverterRules>()

    override fun onPause() {
        bindEvent(helpClicks) { sendReplay(reloadEvents, Unit) }
        bindEvent(rulesClicks) {
            // Rules clicks made before any rules have loaded are dropped, so the sheet never opens
            // without data.
            if (rulesState.getData().hasValue()) {
                sendReplay(rulesEvents, rulesState.getData().value)
            }
        }
        bindEvent(zaltaFenClicks) { sendReplay(zaltaFenEvents, Unit) }
        rulesUseCase.subscribe(observeResult(rulesState)).addDisposableRef()
    }

}
