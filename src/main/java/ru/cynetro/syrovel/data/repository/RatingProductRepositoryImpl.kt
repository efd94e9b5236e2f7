/*
 * Fetches and submits product ratings through the API service, unwraps each response's data field
 * and reduces it to its status.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.request.RatingProductRequest
import ru.cynetro.syrovel.domain.entities.rating.RatingInfo
import ru.cynetro.syrovel.domain.repository.RatingProductRepository

class RatingProductRepositoryImpl(
    private val apiService: SyrovelApiService
) : RatingProductRepository {

    /**
     * Only the status from the response data is wrapped in the RatingInfo, and no other response
     * fields are carried over.
     */
    override fun getRatingInfoProduct(type: String, productId: Long): Observable<RatingInfo> {
        return apiService.getRatingInfoProduct(type, productId)
            .map { it.data }
            .map { RatingInfo(it.status) }
    }

    override fun ratingProduct(type: String, productId: Long, rating: Int): Observable<Boolean> {
        // The product id is sent as a string in the request, and the emitted Boolean is the status
        // from the response data.
        return apiService.ratingProduct(RatingProductRequest(type, productId.toString(), rating))
            .map { it.data }
            .map { it.status }
    }
}
