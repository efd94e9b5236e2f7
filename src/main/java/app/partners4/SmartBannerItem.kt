/*
 * Wraps a smart banner as a row of view type 1, bound by BannerHolder.
 */
package app.partners4

import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner

class SmartBannerItem(val banner: SmartBanner) : PartnerItem(1)
