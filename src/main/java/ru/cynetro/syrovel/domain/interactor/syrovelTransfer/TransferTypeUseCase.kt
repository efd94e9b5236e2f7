package ru.cynetro.syrovel.domain.interactor.syrovelTransfer

import ie.k_2
import ru.cynetro.syrovel.domain.entities.SyrovelConverter
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

class TransferTypeUseCase(private val helper: RtdmHelper) : UseCase<SyrovelConverter.Type, Unit>() {

    override fun createObservable(params: SyrovelConverter.Type?): k_2<Unit> {
        // checkNotNull throws IllegalStateException here, unlike the IllegalArgumentException of
        // the other use cases.
        checkNotNull(params) { "TransferTypeUseCase.Params must not be null" }

        // BON_TO_CLIENT maps to Transfer, the same list TransferCompletedUseCase posts.
        val eventList = when (params) {
            SyrovelConverter.Type.BON_TO_MILES -> RtdmHelper.Event.List.Miles
            SyrovelConverter.Type.BON_TO_RZD -> RtdmHelper.Event.List.Rzd
            SyrovelConverter.Type.BON_TO_RUBLES -> RtdmHelper.Event.List.Converter
            SyrovelConverter.Type.BON_TO_CLIENT -> RtdmHelper.Event.List.Transfer
            else -> {
                return k_2.N()
            }
        }

        return helper.postRtdmMessage(eventList)
    }

}
