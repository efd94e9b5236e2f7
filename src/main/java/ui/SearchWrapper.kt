/*
 * Holds one search-result entry: a type tag, an optional title string resource, and an optional
 * partner, offers, coupons or lanbeza list.
 */
package ui

import androidx.annotation.StringRes
import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.entities.Partner
import ru.cynetro.syrovel.domain.entities.Search

data class SearchWrapper(
    val type: Int,
    @StringRes val titleId: Int? = null,
    val partner: Partner? = null,
    val offers: List<Offer>? = null,
    val coupons: List<Search.Coupon>? = null,
    val lanbeza: List<Search.LanbeZa>? = null
)
