/*
 * Turns the impressions response into a search result that groups event blocks by category id. It
 * also keeps a fallback block only when that block is non-empty.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.impressions.Block
import ru.cynetro.syrovel.domain.entities.impressions.SearchImpressionsResult

class SearchImpressionsResponse(val list: List<SearchImpressionsBlockResponse>?, val emptyBlock: EventBlockResponse?) :
    ModelResponse {

    class SearchImpressionsBlockResponse(val categoryIds: List<String>?, val eventBlock: EventBlockResponse?)

    fun asModel(): SearchImpressionsResult {
        val list = list.orEmpty()
        /**
         * For example, entries tagged [a, b] and [b] give categories [a, b]; category a maps to
         * the first entry's block, and b maps to both blocks.
         */
        val categories = list.map { it.categoryIds.orEmpty() }.flatten().distinct()
        val eventMap = hashMapOf<String, List<Block.EventBlock>>()
        categories.forEach {
            val listByCategory = this.list.orEmpty()
                .filter { sibBlock -> sibBlock.categoryIds.orEmpty().contains(it) }
                .map { sibBlock -> sibBlock.eventBlock?.asEventBlock() ?: Block.EventBlock.empty }
                .filter { block -> block.isNotEmpty }
            eventMap[it] = listByCategory
        }
        val emptyEventBlock = emptyBlock?.asEventBlock()?.takeIf { !it.isEmpty() }
        return SearchImpressionsResult(
            allCategoryIds = categories,
            categoryIdToBlockMap = eventMap,
            emptyBlock = emptyEventBlock
        )
    }
}
