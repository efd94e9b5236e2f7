/*
 * Holds one page of impression events and converts it into a domain paged block.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.impressions.Block

class GetImpressionsContentResponse(
        val total: Int?,
        val title: String?,
        val list: List<ImpressionEventResponse>?
) : ModelResponse {

        /**
         * A null title becomes empty, a null total becomes 0 and a null list yields no events.
         * Each event is converted by its own asModel.
         */
        fun asModel() = Block.PagedBlock(
                title = title.orEmpty(),
                total = total ?: 0,
                events = list.orEmpty().map { it.asModel() }
        )
}
