/*
 * Submits a rating for a product through the rating repository and relays its Boolean result
 * observable; Params is required.
 */
package ru.cynetro.syrovel.domain.interactor.product

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.rating.RatingOfferType
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.RatingProductRepository

class RatingProductUseCase(private val productRepository: RatingProductRepository) : UseCase<RatingProductUseCase.Params, Boolean>() {

    override fun createObservable(params: Params?): Observable<Boolean> {
        checkNotNull(params) { "RatingProductUseCase.Params must not be null" }
        // The offer type is unwrapped to its type value, as in GetRatingInfoProductUseCase, and
        // the rating Int is passed through with no range check here.
        return productRepository.ratingProduct(params.offerType.type, params.productId, params.rating)
    }

    data class Params(val offerType: RatingOfferType, val productId: Long, val rating: Int)
}
