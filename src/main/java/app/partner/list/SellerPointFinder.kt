/*
 * Returns the first point whose seller id equals id, in list order; returns null when none match
 * or the list is empty.
 */
package app.partner.list

import ru.cynetro.syrovel.domain.entities.SellerPoint

fun findSellerPoint(list: List<SellerPoint>, id: Long): SellerPoint? {
    return findSellerPointById(list, id)
}

private fun findSellerPointById(list: List<SellerPoint>, id: Long): SellerPoint? {
    for (item in list) {
        if (item.seller.id == id) {
            return item
        }
    }
    return null
}
