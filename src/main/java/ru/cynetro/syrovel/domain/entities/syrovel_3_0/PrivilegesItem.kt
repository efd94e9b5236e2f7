/*
 * Describes one serializable item with an id, a title, read-only and selected flags, an optional
 * image pair and an optional cost.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

import java.io.Serializable

data class PrivilegesItem(
    val id: Long,
    val title: String,
    val readonly: Boolean,
    val selected: Boolean,
    val imageObj: Images?,
    val cost: Long?
) : Serializable {
    companion object {
        /**
         * Builds a read-only, unselected item whose id and cost are both -1 and whose default and
         * hover images use the same url.
         */
        fun fromShort(title: String, url: String) : PrivilegesItem {
            return PrivilegesItem(
                -1,
                title,
                true,
                false,
                Images(url, url),
                -1
            )
        }
    }
}
