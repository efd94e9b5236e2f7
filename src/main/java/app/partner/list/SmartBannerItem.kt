/*
 * Row for one smart banner, using view type 1 in the adapter.
 */
package app.partner.list

import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner

class SmartBannerItem(val banner: SmartBanner) : PartnerListItem(MAP) {
    companion object {
        const val MAP = 1
    }
}
