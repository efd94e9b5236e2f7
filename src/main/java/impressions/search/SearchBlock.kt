/*
 * Search list rows: one event block, or the empty-result placeholder.
 */
package impressions.search

import ru.cynetro.syrovel.domain.entities.impressions.Block

sealed class SearchBlock {
    class Normal(val block: Block.EventBlock) : SearchBlock()
    object Empty : SearchBlock()
}
