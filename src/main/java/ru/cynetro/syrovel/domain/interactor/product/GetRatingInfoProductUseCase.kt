/*
 * Reads rating info for a product. The required Params supplies the offer type and product id,
 * which go to the rating repository.
 */
package ru.cynetro.syrovel.domain.interactor.product

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.rating.RatingInfo
import ru.cynetro.syrovel.domain.entities.rating.RatingOfferType
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.RatingProductRepository

class GetRatingInfoProductUseCase(private val productRepository: RatingProductRepository) : UseCase<GetRatingInfoProductUseCase.Params, RatingInfo>() {

    override fun createObservable(params: Params?): Observable<RatingInfo> {
        checkNotNull(params) { "GetRatingInfoProductUseCase.Params must not be null" }
        // The repository receives the offer type's type value rather than the RatingOfferType
        // itself; a null Params has already thrown IllegalStateException.
        return productRepository.getRatingInfoProduct(params.offerType.type, params.productId)
    }

    data class Params(val offerType: RatingOfferType, val productId: Long)
}
