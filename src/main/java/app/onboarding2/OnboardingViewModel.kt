/*
 * Holds onboarding state shared by the pager and its pages. Finish events clear the first-run flag
 * and route to the splash screen, and step events are tracked once per position.
 */
package app.onboarding2

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.Relays.EventRelay
import kq.splash.SplashFragment
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.data.preferences.Preferences

class OnboardingViewModel(preferences: Preferences) : BaseViewModel(preferences) {

    private val title = "Первое знакомство с приложением"

    private val finishRelay = EventRelay<Unit>()
    val finishEvents: EventRelay<Unit> get() = finishRelay

    private val firstPageRelay = PublishRelay.create<Unit>()
    private val secondPageRelay = PublishRelay.create<Unit>()

    /**
     * Either signal fires it, and take(1) lets only the first value through.
     */
    val firstPageStarted: Observable<out Any> = Observable.merge(firstPageRelay, secondPageRelay).take(1).share()
    val finishSignal: Consumer<Unit> get() = firstPageRelay
    val secondPageSignal: Consumer<Unit> get() = secondPageRelay

    private val stepRelay = EventRelay<Int>()
    val stepEvents: EventRelay<Int> get() = stepRelay

    private val shownSteps = mutableListOf<Int>()

    init {
        bindEvent(finishRelay) {
            preferences.firstRun = false
            pushSecondaryRoute(SplashFragment.create())
        }

        // Positions seen before are ignored, so swiping 0, 1, 0 logs step 0 and step 1 once each,
        // labelled like onboardingStepName:1.
        bindEvent(stepRelay) { position ->
            if (!shownSteps.contains(position)) {
                shownSteps.add(position)
                trackLabeledEvent(
                    "Раздел \"Знакомства с Продуктом\"",
                    title,
                    listOf("onboardingStepName:$position")
                )
            }
        }
    }

}
