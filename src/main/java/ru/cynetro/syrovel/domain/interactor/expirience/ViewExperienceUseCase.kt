/*
 * Sends the list impressions metric event through RtdmHelper and emits the helper's result.
 */
package ru.cynetro.syrovel.domain.interactor.expirience

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

/**
 * Сценарий отправки события показов списков для метрики.
 */
class ViewExperienceUseCase(
    private val rtdmHelper: RtdmHelper
) : UseCase<ViewExperienceUseCase.Params, Unit>() {

    data class Params(val id: Long?)

    /**
     * Stores the id in the base class params field and returns this same instance, so the call can
     * be chained before the use case runs.
     */
    fun params(id: Long?): ViewExperienceUseCase =
        apply {
            params = Params(id = id)
        }

    override fun createObservable(params: Params?): Observable<Unit> {
        return rtdmHelper.postRtdmMessage(RtdmHelper.Event.List.Impressions)
    }
}
