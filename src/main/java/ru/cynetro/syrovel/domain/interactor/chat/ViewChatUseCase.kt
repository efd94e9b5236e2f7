package ru.cynetro.syrovel.domain.interactor.chat

import ie.k_2
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

class ViewChatUseCase(private val rtdmHelper: RtdmHelper) : UseCase<Unit, Unit>() {

    /**
     * Only posts the Feedback list event through rtdmHelper; nothing is fetched.
     */
    override fun createObservable(unit: Unit?): k_2<Unit> =
            rtdmHelper.postRtdmMessage(RtdmHelper.Event.List.Feedback)

}
