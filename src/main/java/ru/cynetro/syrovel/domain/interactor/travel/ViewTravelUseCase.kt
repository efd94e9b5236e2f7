/*
 * Maps the travel page being viewed to an RtdmHelper list event and posts it, returning
 * postRtdmMessage's Observable.
 */
package ru.cynetro.syrovel.domain.interactor.travel

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.travel.TravelPageType
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

class ViewTravelUseCase(
    private val rtdmHelper: RtdmHelper
) : UseCase<TravelPageType, Unit>() {

    override fun createObservable(params: TravelPageType?): Observable<Unit> {
        // A null page type throws IllegalStateException. The when has no else branch, so any new
        // TravelPageType value must get a branch here before the code compiles.
        val event = when (params ?: error("ViewTravelUseCase TravelPageType must not be null")) {
            // UNDEFINED is reported as the Avia event, the same as AIR_TICKETS.
            TravelPageType.AIR_TICKETS, TravelPageType.UNDEFINED -> RtdmHelper.Event.List.Avia
            TravelPageType.HOTELS -> RtdmHelper.Event.List.Hotels
            TravelPageType.RAILWAYS_TICKETS -> RtdmHelper.Event.List.Trains
            TravelPageType.EXCURSIONS -> RtdmHelper.Event.List.Excursions
            TravelPageType.CARS -> RtdmHelper.Event.List.Cars
        }
        return rtdmHelper.postRtdmMessage(event)
    }

}
