/*
 * Describes a block by id, type, title, string items and availableViews; cntItems is stored
 * separately, so it need not equal items.size.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

data class BlockWhiteLabel(
    val id: String,
    val type: String,
    val title: String,
    val items: List<String>,
    val availableViews: List<String>,
    val cntItems: Int
)
