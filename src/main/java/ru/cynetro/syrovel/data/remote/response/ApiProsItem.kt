/*
 * Wraps a pros entry into Limited.ProsItem when at least one of its three raw values is a String.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.Limited

data class ApiProsItem(
    @field:SerializedName("percent") val percent: Any?,
    @field:SerializedName("title") val title: Any?,
    @field:SerializedName("description") val description: Any?
) {
    val prosItem: Limited.ProsItem?
        get() {
            // For example, a numeric percent, null title and text description give ProsItem(null,
            // null, description).
            return if (percent is String || title is String || description is String) {
                Limited.ProsItem(percent as? String, title as? String, description as? String)
            } else {
                null
            }
        }
}
