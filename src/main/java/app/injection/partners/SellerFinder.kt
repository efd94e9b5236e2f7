/*
 * Looks up a seller point by its seller's id and returns the first match in list order, or null if
 * nothing matches.
 */
package app.injection.partners

import ru.cynetro.syrovel.domain.entities.ecoSystem.SellerPoint

fun findSellerPoint(
        sellerPoints: List<SellerPoint>,
        id: Long
): SellerPoint? {
    return sellerPoints.findSellerPointById(id)
}

private fun List<SellerPoint>.findSellerPointById(id: Long): SellerPoint? {
    forEach { point ->
        if (point.seller.id == id) {
            return point
        }
    }
    return null
}
