/*
 * Describes one block: its type, filter id, optional title, icon and switches, and its entries.
 */
package ru.cynetro.syrovel.domain.entities.lanbeZaBlocks

data class LanbeZaBlockWrapper(
    val title: String?,
    val icon: String?,
    val filterId: String,
    val blockType: LanbeZaBlockType,
    val switchList: List<String>?,
    val blockList: List<LanbeZaBlock>
)
