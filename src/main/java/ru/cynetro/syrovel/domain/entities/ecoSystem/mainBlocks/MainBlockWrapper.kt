/*
 * Groups a titled, filterable list of MainBlock entries of one MainBlockType with an optional
 * selected entry and banner; scrollState alone is mutable.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks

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
