/*
 * Reports a view of a partner card by posting a ViewEntity Partner event built from the given id
 * through RtdmHelper.
 */
package ru.cynetro.syrovel.domain.interactor.partnersAndBonuses

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

// Просмотр карточки партнера
class ViewPartnerDetailsUseCase(private val rtdmHelper: RtdmHelper) : UseCase<Long, Unit>() {

    /**
     * A null partnerId is not rejected; it goes into the event as it is.
     */
    override fun createObservable(partnerId: Long?): Observable<Unit> {
        return rtdmHelper.postRtdmMessage(RtdmHelper.Event.ViewEntity.Partner(partnerId))
    }
}
