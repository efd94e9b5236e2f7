/*
 * Maps a limited offer response to a Limited, keeping only String dates and non-null pros items.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Limited
import com.google.gson.annotations.SerializedName

data class ApiLimited(
    @SerializedName("fromDate") val fromDate: Any?,
    @SerializedName("toDate") val toDate: Any?,
    @SerializedName("pros") val apiPros: List<ApiProsItem?>?
) {
    private fun getPros(): List<Limited.ProsItem> {
        return apiPros?.mapNotNull { it?.prosItem } ?: listOf()
    }

    fun getLimited(): Limited? {
        // Null only when neither date is a String and no pros remain; one String date alone is
        // enough to build a Limited.
        return if (fromDate as? String != null || toDate as? String != null || getPros().isNotEmpty()) {
            Limited(
                fromDate = fromDate as? String,
                toDate = toDate as? String,
                pros = getPros()
            )
        } else {
            null
        }
    }

}
