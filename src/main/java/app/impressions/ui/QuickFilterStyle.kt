/*
 * Lists the quick filter looks, each tied to the drawable resource used as its background.
 */
package app.impressions.ui

import androidx.annotation.DrawableRes
import ru.melrano.syrovel.R

enum class QuickFilterStyle(@DrawableRes val backgroundRes: Int) {

    DEFAULT(R.drawable.impressions_quick_filter_bg),

    BLACK_OUTLINE(R.drawable.filter_selection_background_with_stroke)
}
