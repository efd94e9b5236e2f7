/*
 * Holds one section of search results: an integer type, plus an optional title resource id and
 * optional result lists, all null by default.
 */
package giftcertificates.list

import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.entities.Partner
import ru.cynetro.syrovel.domain.entities.Search

data class SearchWrapper(
        val type: Int,
        val titleId: Int? = null,
        val certificates: List<Search.Certificate>? = null,
        val partner: Partner? = null,
        val offers: List<Offer>? = null,
        val coupons: List<Search.Coupon>? = null,
        val lanbeza: List<Search.LanbeZa>? = null
)
