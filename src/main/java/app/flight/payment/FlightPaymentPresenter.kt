/*
 * Turns payment screen events into navigation. One path publishes an empty OperationResult and
 * goes back, the other resets the chain with TravelInfoScreen as the new root.
 */
package app.flight.payment

import flightbooking.OperationResult
import app.travel.navigation.NavigationRouter
import app.travel.navigation.TravelInfoScreen
import auth.events.ResultSource
import ru.cynetro.syrovel.data.preferences.Preferences
import app.di.screens.TravelBaseViewModel

internal class FlightPaymentPresenter(
    preferences: Preferences,
    val travelRouter: NavigationRouter,
    private val navigationResultEvents: ResultSource
) : TravelBaseViewModel(preferences, travelRouter) {

    fun returnEmptyResult() {
        // The result is published before goBack, so listeners receive it as the screen leaves.
        this.navigationResultEvents.publishResult(OperationResult(null, null))
        travelRouter.goBack()
    }

    fun navigateToHome() {
        travelRouter.newRootChain(TravelInfoScreen)
    }
}
