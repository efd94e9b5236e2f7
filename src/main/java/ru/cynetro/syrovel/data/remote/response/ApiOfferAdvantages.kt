/*
 * Maps an offer advantage response to Advantages, turning a missing title or description into an
 * empty string.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.melvoZo.Advantages
import com.google.gson.annotations.SerializedName

data class ApiOfferAdvantages(
    @SerializedName("description") val description: String?,
    @SerializedName("title") val title: String?,
) {
    fun asModel() = Advantages(
        description = description.orEmpty(),
        title = title.orEmpty()
    )
}
