/*
 * Maps a raw advantages block to the domain Advantages; ApiAdvantageItem decides which entries are
 * kept.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import ru.cynetro.syrovel.domain.entities.ecoSystem.Advantages

import com.google.gson.annotations.SerializedName

data class ApiAdvantages(
    @SerializedName("title") val title: Any?,
    @SerializedName("items") val apiAdvantageItems: List<ApiAdvantageItem?>?
) {
    /**
     * A missing list becomes empty, and null or unusable entries are skipped; this is recomputed
     * on each read.
     */
    private val advantageItems: List<Advantages.AdvantageItem>
        get() = apiAdvantageItems?.mapNotNull { it?.advantageItem } ?: emptyList()

    /**
     * Null only when title is not a String and no item is left.
     */
    val advantages: Advantages?
        get() = if (title is String || advantageItems.isNotEmpty()) {
            Advantages(
                title = title as? String,
                items = advantageItems
            )
        } else null
}
