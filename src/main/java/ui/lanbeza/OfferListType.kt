/*
 * Lists the three offer layouts, each with the label that switch lists use, a switch icon and a
 * span value; fromLabel maps a label back to its type.
 */
package ui.lanbeza

import androidx.annotation.DrawableRes
import ru.melrano.syrovel.R

enum class OfferListType(val label: String, @DrawableRes val iconRes: Int, val span: Int) {
    ITEMS_BLOCK_ROW("itemsBlock", R.drawable.ic_raw_offer, 2),
    ITEMS_BIG_PREVIEW("itemsBigPreview", R.drawable.ic_single_offer, 1),
    ITEMS_LIST("itemsListRows", R.drawable.ic_short_offer, 1);

    companion object {
        /**
         * A null or unknown string gives null.
         */
        fun fromLabel(s: String?): OfferListType? = when (s) {
            ITEMS_BLOCK_ROW.label -> ITEMS_BLOCK_ROW
            ITEMS_BIG_PREVIEW.label -> ITEMS_BIG_PREVIEW
            ITEMS_LIST.label -> ITEMS_LIST
            else -> null
        }
    }
}
