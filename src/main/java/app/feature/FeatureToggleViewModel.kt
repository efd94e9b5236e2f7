/*
 * View model base that loads a feature's toggle and routes to a disabled-feature screen when the
 * feature is not available.
 */
package app.feature

import app.analytics3.AnalyticsViewModel
import app.featuredisabled.FeatureDisabledFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.featureToggles.Feature
import ru.cynetro.syrovel.domain.entities.featureToggles.Toggle
import ru.cynetro.syrovel.domain.interactor.featureToggles.GetToggleUseCase

open class FeatureToggleViewModel(
    private val getToggleUseCase: GetToggleUseCase,
    preferences: Preferences
) : AnalyticsViewModel(preferences) {

    private val toggleCallback = StateHolder<Toggle>()

    fun observeToggle(feature: Feature) {
        getToggleUseCase.params(feature).subscribe(observeResult(toggleCallback)).addDisposableRef()

        bindState(toggleCallback.getData()) {
            // isAvailable is nullable, and null counts as unavailable, so an unknown state also
            // routes to the disabled screen.
            if (it.isAvailable != true) {
                pushRoute(FeatureDisabledFragment.newInstance(feature))
            }
        }
    }

}
