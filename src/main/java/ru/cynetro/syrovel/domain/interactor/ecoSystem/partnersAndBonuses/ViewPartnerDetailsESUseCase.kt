package ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses

import ie.k_2
import kotlin.Unit
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

class ViewPartnerDetailsESUseCase(
    private val rtdmHelper: RtdmHelper
) : UseCase<Long, Unit>() {

    /**
     * A null partner id is not rejected here and goes into the event as is.
     */
    override fun createObservable(params: Long?): k_2<Unit> =
        rtdmHelper.postRtdmMessage(RtdmHelper.Event.ViewEntity.Partner(params))
}
