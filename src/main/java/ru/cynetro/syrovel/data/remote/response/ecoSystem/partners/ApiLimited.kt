/*
 * Turns a parsed limited-offer block into a Limited, filtering its pros and dropping the block
 * when nothing usable is present.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.ecoSystem.Limited

data class ApiLimited(
    @SerializedName("fromDate")
    val fromDate: Any?,
    @SerializedName("toDate")
    val toDate: Any?,
    @SerializedName("pros")
    val apiPros: List<ApiProsItem?>?
) {
    private val pros: List<Limited.ProsItem>
        get() = apiPros?.mapNotNull { it?.prosItem } ?: emptyList()

    val limited: Limited?
        get() = if (fromDate is String || toDate is String || pros.isNotEmpty()) {
            Limited(fromDate as? String, toDate as? String, pros)
        } else {
            null
        }

}
