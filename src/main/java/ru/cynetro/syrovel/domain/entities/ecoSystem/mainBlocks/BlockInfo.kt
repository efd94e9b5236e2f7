/*
 * Pairs a block total and an overall Long count with search filters.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks

import ru.cynetro.syrovel.domain.entities.ecoSystem.Search

data class BlockInfo constructor( val totalBlocks: Int, val filters: List<Search.Filter>, val totalCount: Long)
