/*
 * Holds one loaded set of blocks together with its tabs, partner filters, total count and optional
 * banner.
 */
package ru.cynetro.syrovel.domain.entities.lanbeZaBlocks

import ru.cynetro.syrovel.domain.entities.LanbeZaPartnersFilter
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.telveMex.TelveMexBanner

/**
 * Only bankProductBanner may be null.
 */
data class LanbeZaBlockStruct(
    val blocks: List<LanbeZaBlockWrapper>,
    val tabs: List<Search.Filter>,
    val filters: List<LanbeZaPartnersFilter>,
    val totalCount: Int,
    val bankProductBanner: TelveMexBanner?
)
