/*
 * Maps a loosely typed JSON pros entry to a Limited.ProsItem, keeping each field only if it
 * arrived as a String.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.ecoSystem.Limited

data class ApiProsItem(
    @SerializedName("percent") val percent: Any?,
    @SerializedName("title") val title: Any?,
    @SerializedName("description") val description: Any?
) {
    val prosItem
        get(): Limited.ProsItem? =
            if (percent is String || title is String || description is String)
                Limited.ProsItem(percent as? String, title as? String, description as? String)
            else null
}
