/*
 * Turns the Toggle fetched for a Feature into UI state for the disabled-feature screen.
 * loadFeature routes the use-case result into toggleData. init binds toggleData to applyToggle,
 * which fills the button and placeholder relays and then shows the screen. A button click reads
 * the latest bottomButtonUrl to choose between openUrlEvent and navigateEvent.
 */
package app.featuredisabled

import app.mvvm.Relays

import android.graphics.Color
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.featureToggles.Feature
import ru.cynetro.syrovel.domain.entities.featureToggles.Toggle
import ru.cynetro.syrovel.domain.interactor.featureToggles.GetToggleUseCase

class FeatureDisabledViewModel(
    private val getToggle: GetToggleUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    val screenVisible = StateRelay<Boolean>()

    val placeholderTitle = StateRelay<String>()
    val placeholderText = StateRelay<String>()
    val placeholderImageUrl = StateRelay<String>()

    val bottomButtonVisible = StateRelay<Boolean>()
    val bottomButtonText = StateRelay<String>()
    val bottomButtonUrl = StateRelay<String>()
    val bottomButtonColor = StateRelay<Int>()

    val bottomButtonClick: EventRelay<Unit> = EventRelay()
    val navigateEvent: SharedRelay<Unit> = SharedRelay()
    val openUrlEvent: SharedRelay<String> = SharedRelay()

    private val toggleData = StateHolder<Toggle>()

    init {
        // Hidden until applyToggle receives a non-null toggle.
        sendState(screenVisible, false)

        // Opens the button's link when one is set, otherwise navigates away
        bindEvent(bottomButtonClick) {
            // A URL never sent, or sent as "", leads to navigateEvent.
            if (bottomButtonUrl.hasValue() && bottomButtonUrl.value.isNotEmpty()) sendReplay(openUrlEvent, bottomButtonUrl.value)
            else sendReplay(navigateEvent, Unit)
        }

        bindState(toggleData.getData()) { applyToggle(it) }
    }

    fun loadFeature(feature: Feature) {
        // Each call adds a new subscription through addDisposableRef.
        getToggle.params(feature).subscribe(observeResult(toggleData)).addDisposableRef()
    }

    /**
     * Visibility is sent even for a null toggle: no button gives true, while a button whose
     * enabled is false or null gives false.
     */
    private fun applyToggle(toggle: Toggle?) {
        // The button stays visible unless the toggle defines one that is not enabled
        sendState(
            bottomButtonVisible,
            toggle?.bottomButton == null || (toggle?.bottomButton != null && toggle?.bottomButton?.enabled == true)
        )

        if (toggle != null) {
            sendStateIfPresent(bottomButtonText, toggle.bottomButton?.text)
            sendStateIfPresent(bottomButtonUrl, toggle.bottomButton?.url)
            // For example, "#FF0000" parses to 0xFFFF0000. A string Color.parseColor rejects
            // becomes null instead of an exception.
            sendStateIfPresent(bottomButtonColor, toggle.bottomButton?.colorHex?.let {
                try {
                    Color.parseColor(it)
                } catch (e: Exception) {
                    null
                }
            })

            sendStateIfPresent(placeholderTitle, toggle.placeholder?.title)
            sendStateIfPresent(placeholderText, toggle.placeholder?.text)
            sendStateIfPresent(placeholderImageUrl, toggle.placeholder?.imageUrl)

            // This is sent last, so the placeholder and button values above are already pushed
            // when the screen appears.
            sendState(screenVisible, true)
        }
    }
}
