/*
 * Row for one seller point, using view type 0 in the adapter.
 */
package app.partner.list

import ru.cynetro.syrovel.domain.entities.SellerPoint

class SellerPointItem(val seller: SellerPoint) : PartnerListItem(MAP) {
    companion object {
        const val MAP = 0
    }
}
