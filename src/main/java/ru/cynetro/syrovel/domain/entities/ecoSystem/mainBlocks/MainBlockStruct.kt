/*
 * Bundles the wrapped main blocks with the search filters that go with them.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks

import ru.cynetro.syrovel.domain.entities.ecoSystem.Search

data class MainBlockStruct(
    val blocks: List<MainBlockWrapper>,
    val filters: List<Search.Filter>
)
