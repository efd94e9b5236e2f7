/*
 * Builds a fixed list of six service slider entries, each a type, a title string and an icon;
 * isSp3 selects other icons for the partners, coupons and travel entries.
 */
package app.mainscreen

import ru.cynetro.syrovel.domain.entities.ServiceSliderItem
import ru.cynetro.syrovel.domain.entities.ServiceType
import ru.melrano.syrovel.R

class PartnersSliderItems(isSp3: Boolean) {
    /**
     * Set once in init and exposed as a read-only List.
     */
    val items: List<ServiceSliderItem>

    init {
        // The list order is the order of the entries written here.
        items = listOf(
            ServiceSliderItem(
                ServiceType.PARTNERS,
                R.string.main_slider_item_title_partners,
                if (isSp3) R.drawable.ic_partners_store_sp3 else R.drawable.ic_partners_store_36
            ),
            ServiceSliderItem(
                ServiceType.GOODS_WITH_BONUSES,
                R.string.main_slider_item_goods_with_bonuses,
                R.drawable.ic_goods_with_bonuses
            ),
            ServiceSliderItem(
                ServiceType.COUPONS,
                R.string.main_slider_item_title_coupons,
                if (isSp3) R.drawable.ic_sale_green_sp3 else R.drawable.ic_sale_orange
            ),
            ServiceSliderItem(
                ServiceType.TRAVEL,
                R.string.main_slider_item_title_travel,
                if (isSp3) R.drawable.ic_travel_sp3 else R.drawable.ic_travel_36
            ),
            ServiceSliderItem(
                ServiceType.BRIVOZO,
                R.string.main_slider_item_title_brivozo,
                R.drawable.ic_brivozo_36
            ),
            ServiceSliderItem(
                ServiceType.GIFT_CERTIFICATES,
                R.string.main_slider_item_title_gift_certificates,
                R.drawable.ic_gift_certificates_36
            )
        )
    }
}
