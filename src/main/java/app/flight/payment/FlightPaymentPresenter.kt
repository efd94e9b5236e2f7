package app.flight.payment

import flightbooking.OperationResult
import app.travel.navigation.FlightInfoScreen
import app.travel.navigation.NavigationRouter
import app.travel.navigation.TravelInfoScreen
import auth.events.ResultSource
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightInfo
import app.di.screens.TravelBaseViewModel

internal class FlightPaymentPresenter(
    preferences: Preferences,
    val travelRouter: NavigationRouter,
    private val navigationResultEvents: ResultSource
) : TravelBaseViewModel(preferences, travelRouter) {

    fun returnEmptyResult() {
        // Both fields null mark a result with no outcome. It is published before navigating so
        // listeners receive it first.
        this.navigationResultEvents.publishResult(OperationResult(null, null))
        travelRouter.navigateTo(FlightInfoScreen(FlightInfo.EMPTY))
    }

    fun navigateToHome() {
        // Starts a new root chain at TravelInfoScreen instead of pushing onto the payment screen.
        travelRouter.newRootChain(TravelInfoScreen)
    }
}
