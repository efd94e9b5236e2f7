/*
 * Posts the Level list event through the helper when the levels screen is viewed.
 */
package ru.cynetro.syrovel.domain.interactor.levels

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

class ViewLevelsUseCase(private val rtdmHelper: RtdmHelper) : UseCase<Unit, Unit>() {

    /**
     * The Unit input is unused; the returned stream comes from the helper.
     */
    override fun createObservable(data: Unit?): Observable<Unit> {
        return rtdmHelper.postRtdmMessage(RtdmHelper.Event.List.Level)
    }
}
