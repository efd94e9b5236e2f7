/*
 * Maps a Block to its BlockItem by blockType, casting to the subtype that type implies; a
 * mismatched blockType throws ClassCastException.
 */
package impressions.blocks

import ru.cynetro.syrovel.domain.entities.impressions.Block
import ru.cynetro.syrovel.domain.entities.impressions.EventBlockType

fun Block.toBlockItem(blockLoadingState: LoadingState): BlockItem =
    when (blockType) {
        EventBlockType.CINEMA_MAP -> BlockItem.CinemaItem(this as Block.CinemaBlock)
        EventBlockType.EVENTS_BLOCK -> BlockItem.EventsBlockItem(this as Block.EventBlock)
        EventBlockType.EVENTS_SLIDER -> BlockItem.EventsSliderItem(this as Block.EventBlock)
        EventBlockType.UNNAMED_PAGED_BLOCK -> (this as Block.PagedBlock).run {
            // hasMore is true while fewer events are loaded than total, e.g. 10 of 25.
            BlockItem.PagedEventsItem(
                this,
                blockLoadingState,
                events.size < total
            )
        }
    }
