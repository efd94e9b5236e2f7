/*
 * Search result that maps category ids to event blocks, alongside all category ids and an optional
 * emptyBlock.
 */
package ru.cynetro.syrovel.domain.entities.impressions

class SearchImpressionsResult(
    val allCategoryIds: List<String>,
    private val categoryIdToBlockMap: Map<String, List<Block.EventBlock>>,
    val emptyBlock: Block.EventBlock?
) {
    /**
     * Returns an empty list, never null, for a null category or an id missing from the map.
     */
    fun getEventsFromCategory(category: EventCategory?): List<Block.EventBlock> {
        if (category == null) return listOf()
        return categoryIdToBlockMap[category.id] ?: listOf()
    }

    companion object {
        val empty = SearchImpressionsResult(listOf(), mapOf(), null)
    }
}
