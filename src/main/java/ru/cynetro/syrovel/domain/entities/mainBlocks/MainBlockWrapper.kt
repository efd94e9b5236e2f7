/*
 * Bundles a titled list of MainBlock items of one MainBlockType with an optional selected item and
 * banner; only scrollState is mutable, starting at -1.
 */
package ru.cynetro.syrovel.domain.entities.mainBlocks

import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner

data class MainBlockWrapper(
    val title: String,
    val icon: String?,
    val filterId: String,
    val blockType: MainBlockType,
    val blockList: List<MainBlock>,
    val selectedItem: MainBlock?,
    val smartBanner: SmartBanner? = null,
    var scrollState: Int = -1
)
