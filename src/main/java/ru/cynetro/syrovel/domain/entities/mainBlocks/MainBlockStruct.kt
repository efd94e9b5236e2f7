/*
 * Bundles a list of wrapped main blocks with a list of search filters.
 */
package ru.cynetro.syrovel.domain.entities.mainBlocks

import ru.cynetro.syrovel.domain.entities.Search

data class MainBlockStruct(
    val blocks: List<MainBlockWrapper>,
    val filters: List<Search.Filter>
)
