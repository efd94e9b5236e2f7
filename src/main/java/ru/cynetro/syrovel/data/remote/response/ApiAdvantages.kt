/*
 * Gson model of an advantages block, which getAdvantages maps to the domain Advantages using the
 * filtered advantageItems.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Advantages
import com.google.gson.annotations.SerializedName

data class ApiAdvantages(

    @SerializedName("title")
    val title: Any?,

    @SerializedName("items")
    val apiAdvantageItems: List<ApiAdvantageItem?>?
) {

    /**
     * Rebuilt on each access. Null entries and entries whose getAdvantageItem returns null are
     * dropped, and a missing list yields an empty one.
     */
    private val advantageItems: List<Advantages.AdvantageItem>
        get() = apiAdvantageItems
            ?.mapNotNull { it?.getAdvantageItem() }
            ?: emptyList()

    fun getAdvantages(): Advantages? {
        // Nothing to show without a title and without items
        if (title !is String && advantageItems.isEmpty()) return null
        // A non-String title becomes null here, but the items still count.
        val advantages = Advantages(
            title as? String,
            advantageItems
        )
        return advantages
    }
}
