/*
 * Turns a nullable server event block into a domain Block.EventBlock. A missing id becomes an
 * empty string and missing events become an empty list, with each event mapped through its own
 * asModel.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.impressions.Block
import ru.cynetro.syrovel.domain.entities.impressions.EventBlockHeader
import ru.cynetro.syrovel.domain.entities.impressions.EventBlockType

class EventBlockResponse(
    val id: String?,
    val type: String?,
    val header: EventBlockHeaderResponse?,
    val cinemas: List<ImpressionCinemaResponse>?,
    val events: List<ImpressionEventResponse>?
) {
    /**
     * The block type is always EVENTS_BLOCK, whatever the type field holds, and a null header
     * stays null.
     */
    fun asEventBlock() = Block.EventBlock(
        id = id.orEmpty(),
        blockType = EventBlockType.EVENTS_BLOCK,
        header = header?.asModel(),
        events = events.orEmpty().map { it.asModel() }
    )
}
