/*
 * Turns the seller request parameters into a stream of seller details. For WidgetId.MAIN it asks
 * the repository for the block seller list, and for every other widget it asks for the plain
 * seller list. A null params value throws IllegalStateException before any repository call.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.seller

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.ecoSystem.SellerDetail
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.SellerESRepository

class GetSellerPointsESUseCase(private val sellerRepository: SellerESRepository) :
    UseCase<GetSellerPointsESUseCase.Params, List<SellerDetail>>() {

    data class Params(
        val platform: String = "mobile",
        val widgetId: WidgetId = WidgetId.MAIN
    )

    override fun createObservable(params: Params?): Observable<List<SellerDetail>> {
        checkNotNull(params) { GetSellerPointsESUseCase::class.java.simpleName + ".Params must not be null" }
        /**
         * Example: default Params() carries "mobile" and WidgetId.MAIN, so it routes to
         * getBlockSellerList.
         */
        return if (params.widgetId == WidgetId.MAIN)
            sellerRepository.getBlockSellerList(params.platform, params.widgetId)
        else
            sellerRepository.getSellerList(params.platform, params.widgetId)
    }
}
