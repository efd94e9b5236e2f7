/*
 * Names where a filter highlight sits, each with its drawable; NONE carries 0 instead of an id.
 */
package app.calendar

import androidx.annotation.DrawableRes
import ru.melrano.syrovel.R

enum class FilterEdge(@DrawableRes val drawableRes: Int) {
    START(R.drawable.img_impression_filter_edge_start),
    END(R.drawable.img_impression_filter_edge_end),
    CENTER(R.drawable.img_impression_filter_edge_center),
    NONE(0)
}
