package ru.cynetro.syrovel.domain.interactor.ecoSystem.chat

import ie.k_2
import kotlin.Unit
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

/**
 * Ignores its argument; every run posts the Feedback event via RtdmHelper.
 */
class ViewChatESUseCase(private val rtdmHelper: RtdmHelper) : UseCase<Unit, Unit>() {

    override fun createObservable(p: Unit?): k_2<Unit> =
        rtdmHelper.postRtdmMessage(RtdmHelper.Event.List.Feedback)

}
