/*
 * Picks which seller list the seller repository should return, based on the widget id in Params.
 * The main widget gets the block seller list and every other widget gets the plain seller list,
 * and both calls pass the platform and widget id unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.seller

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.SellerDetail
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.SellerRepository

class GetSellerPointsUseCase(private val sellerRepository: SellerRepository) :
        UseCase<GetSellerPointsUseCase.Params, List<SellerDetail>>() {

    override fun createObservable(params: Params?): Observable<List<SellerDetail>> {
        // Null params throw IllegalStateException when the stream is created. The message names
        // GetWidgetUseCase, not this class.
        if (params == null) {
            throw IllegalStateException("GetWidgetUseCase.Params must not be null")
        }
        return if (params.widgetId == WidgetId.MAIN) {
            sellerRepository.getBlockSellerList(params.platform, params.widgetId)
        } else {
            sellerRepository.getSellerList(params.platform, params.widgetId)
        }
    }


    /**
     * The defaults mean Params() asks for the main widget on the "mobile" platform, which takes
     * the getBlockSellerList branch.
     */
    data class Params(val platform: String = "mobile", val widgetId: WidgetId = WidgetId.MAIN)
}
