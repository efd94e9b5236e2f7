/*
 * Lists the three coupon list layouts, each with a title string, a drawable icon and a span count.
 * fromTitle matches a title exactly and returns null for null or unknown input.
 */
package coupons

import androidx.annotation.DrawableRes
import ru.melrano.syrovel.R

enum class ProductListType(val title: String, @DrawableRes val iconRes: Int, val span: Int) {
    ITEMS_BLOCK_ROW("itemsBlock", R.drawable.ic_raw_sale, 2),
    ITEMS_BIG_PREVIEW("itemsBigPreview", R.drawable.ic_single_sale, 1),
    ITEMS_LIST("itemsListRows", R.drawable.ic_short_sale, 1);
    companion object {
        fun fromTitle(title: String?): ProductListType? = when(title) {
            ITEMS_BLOCK_ROW.title -> ITEMS_BLOCK_ROW
            ITEMS_BIG_PREVIEW.title -> ITEMS_BIG_PREVIEW
            ITEMS_LIST.title -> ITEMS_LIST
            else -> null
        }
    }
}
