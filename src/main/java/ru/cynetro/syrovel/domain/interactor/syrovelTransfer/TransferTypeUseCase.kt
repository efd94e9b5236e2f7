/*
 * Maps a converter type to an RTDM event list and posts it through the helper; types without a
 * mapping produce no event.
 */
package ru.cynetro.syrovel.domain.interactor.syrovelTransfer

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.SyrovelConverter
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

class TransferTypeUseCase(private val helper: RtdmHelper) : UseCase<SyrovelConverter.Type, Unit>() {

    override fun createObservable(params: SyrovelConverter.Type?): Observable<Unit> {
        // checkNotNull throws IllegalStateException, unlike the require-style checks in the other
        // use cases.
        checkNotNull(params) { "TransferTypeUseCase.Params must not be null" }

        // For example, BON_TO_RZD selects Rzd. BON_TO_CLIENT selects Transfer, the same list the
        // transfer-completed use case posts.
        val eventList = when (params) {
            SyrovelConverter.Type.BON_TO_MILES -> RtdmHelper.Event.List.Miles
            SyrovelConverter.Type.BON_TO_RZD -> RtdmHelper.Event.List.Rzd
            SyrovelConverter.Type.BON_TO_RUBLES -> RtdmHelper.Event.List.Converter
            SyrovelConverter.Type.BON_TO_CLIENT -> RtdmHelper.Event.List.Transfer
            else -> {
                // Any other type returns an empty stream that completes at once without calling
                // the helper.
                return Observable.empty()
            }
        }

        return helper.postRtdmMessage(eventList)
    }

}
