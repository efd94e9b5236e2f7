/*
 * Models the content blocks of a listing as sealed subtypes, each carrying an id, a block type, an
 * optional header and one list of items. Each subtype counts as empty exactly when its own list is
 * empty, and isNotEmpty simply negates that.
 */
package ru.cynetro.syrovel.domain.entities.impressions

import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue

sealed class Block(
    open val id: String,
    open val blockType: EventBlockType,
    open val header: EventBlockHeader?
) {

    val isNotEmpty: Boolean
        get() = !isEmpty()

    abstract fun isEmpty(): Boolean

    /**
     * Always has a blank id, the UNNAMED_PAGED_BLOCK type and a SMALL header built from title with
     * no icon or button.
     */
    class PagedBlock(
        val title: String,
        val total: Int = 0,
        val events: List<Event>
    ) : Block(
        id = "",
        blockType = EventBlockType.UNNAMED_PAGED_BLOCK,
        header = EventBlockHeader(
            style = EventHeaderStyle.SMALL,
            title = title,
            icon = null,
            button = null
        )
    ) {

        override fun isEmpty(): Boolean = events.isEmpty()

        /**
         * Keeps this block's events first and then appends the argument's, but takes title and
         * total only from the argument: 3 events merged with a 2-event page of total 40 give 5
         * events with total 40.
         */
        fun merge(pagedBlock: PagedBlock): PagedBlock {
            return PagedBlock(
                pagedBlock.title,
                pagedBlock.total,
                events + pagedBlock.events
            )
        }
    }

    class EventBlock(
        override val id: String,
        override val blockType: EventBlockType,
        override val header: EventBlockHeader?,
        val events: List<Event>
    ) : Block(id, blockType, header) {

        companion object {
            val empty = EventBlock("", EventBlockType.EVENTS_BLOCK, null, emptyList())
        }

        override fun isEmpty(): Boolean = events.isEmpty()
    }

    /**
     * The block type is fixed to CINEMA_MAP, so callers pass only id, header and venues.
     */
    class CinemaBlock(
        override val id: String,
        override val header: EventBlockHeader?,
        val eventVenues: List<EventVenue>
    ) : Block(id, EventBlockType.CINEMA_MAP, header) {

        override fun isEmpty(): Boolean = eventVenues.isEmpty()
    }
}
