/*
 * Sends a rating for a product and reads its rating info, both keyed by a String id and a Long
 * productId.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.rating.RatingInfo

interface RatingProductRepository {

    fun ratingProduct(
        id: String,
        productId: Long,
        ratingValue: Int
    ): Observable<Boolean>

    fun getRatingInfoProduct(
        id: String,
        productId: Long
    ): Observable<RatingInfo>
}
