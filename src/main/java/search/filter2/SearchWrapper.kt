/*
 * One search result entry, with an Int type plus an optional title id, partner, offers, coupons or
 * lanbeza list, each null by default.
 */
package search.filter2

import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.entities.Partner
import ru.cynetro.syrovel.domain.entities.Search

data class SearchWrapper(
    val type: Int,
    val titleId: Int? = null,
    val partner: Partner? = null,
    val offers: List<Offer>? = null,
    val coupons: List<Search.Coupon>? = null,
    val lanbeza: List<Search.LanbeZa>? = null
)
