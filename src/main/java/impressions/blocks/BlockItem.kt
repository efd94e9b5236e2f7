/*
 * Wraps each domain Block in a sealed list item carrying an integer view type from 0 to 3. Only
 * PagedEventsItem takes a real loading state and a hasMore flag; the other three always pass
 * SUCCESS.
 */
package impressions.blocks

import ru.cynetro.syrovel.domain.entities.impressions.Block

sealed class BlockItem(
    private val block: Block,
    private val loadingState: LoadingState
) {
    abstract fun getItemType(): Int

    companion object

    class EventsSliderItem(
        val eventBlock: Block.EventBlock
    ) : BlockItem(eventBlock, LoadingState.SUCCESS) {
        /**
         * The view type numbers 0 to 3 must stay distinct across the four subclasses.
         */
        private val type = 0

        override fun getItemType(): Int = type
    }

    class CinemaItem(
        val cinemaBlock: Block.CinemaBlock
    ) : BlockItem(cinemaBlock, LoadingState.SUCCESS) {
        private val type = 1

        override fun getItemType(): Int = type
    }

    class EventsBlockItem(
        val eventBlock: Block.EventBlock
    ) : BlockItem(eventBlock, LoadingState.SUCCESS) {
        private val type = 2

        override fun getItemType(): Int = type
    }

    class PagedEventsItem(
        val pagedBlock: Block.PagedBlock,
        private val loadingState2: LoadingState,
        val hasMore: Boolean
    ) : BlockItem(pagedBlock, loadingState2) {
        private val type = 3

        /**
         * Exposes the constructor value because the base class keeps its copy private;
         * PagedEventsViewHolder reads it to pick what is visible.
         */
        val loadingState
            get() = loadingState2

        override fun getItemType(): Int = type
    }
}
