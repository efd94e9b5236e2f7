/*
 * Summary data: block count, search filters and a total item count.
 */
package ru.cynetro.syrovel.domain.entities.mainBlocks

import ru.cynetro.syrovel.domain.entities.Search

data class BlockInfo(
    val totalBlocks: Int,
    val filters: List<Search.Filter>,
    val totalCount: Long
)
