/*
 * Maps one raw advantage entry to a domain AdvantageItem, or drops it if it has no usable text.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import ru.cynetro.syrovel.domain.entities.ecoSystem.Advantages

import com.google.gson.annotations.SerializedName

data class ApiAdvantageItem(
    @SerializedName("icon") val icon: Any?,
    @SerializedName("message") val message: Any?
) {
    /**
     * Kept if either field is a String, so icon 5 with message null gives null.
     */
    val advantageItem: Advantages.AdvantageItem?
        get() = if (icon is String || message is String) {
            Advantages.AdvantageItem(
                icon = icon as? String,
                message = message as? String
            )
        } else null
}
