package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Only offers is non-nullable; every other property may be null.
 */
data class BlockSber(
    @c_2("type")
    val title: String?,
    val blockType: String?,
    val availableViews: List<String>?,
    val selectedItem: LanbeZaOffer?,
    val offers: List<LanbeZaOffer>,
    val blockCount: Int?
)
