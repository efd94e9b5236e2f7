/*
 * Presenter for the PDF screen: goBack only forwards to the injected router, and preferences go
 * solely to the base view model.
 */
package app.di.converter

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.travel.navigation.NavigationRouter
import ru.cynetro.syrovel.data.preferences.Preferences

class TravelPresenter(
    private val travelRouter: NavigationRouter,
    preferences: Preferences
) : BaseViewModel(preferences) {

    fun goBack() {
        travelRouter.goBack()
    }

}
