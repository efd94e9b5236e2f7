/*
 * Holds one entry of a mixed search feed. The type Int tags the entry, and each other field is
 * optional, defaulting to null.
 */
package search.filter

import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.entities.Partner
import ru.cynetro.syrovel.domain.entities.Search

/**
 * Класс для извлечения различных ответов в виде единой лекнты
 * */
data class SearchWrapper(

    val type: Int,

    val titleId: Int? = null,

    val partner: Partner? = null,

    val offers: List<Offer>? = null,

    val coupons: List<Search.Coupon>? = null,

    val lanbeza: List<Search.LanbeZa>? = null

) {

    /**
     * Prints every constructor field, in declaration order.
     */
    override fun toString(): String {
        return "SearchWrapper(type=$type, titleId=$titleId, partner=$partner, offers=$offers, coupons=$coupons, lanbeza=$lanbeza)"
    }

}
