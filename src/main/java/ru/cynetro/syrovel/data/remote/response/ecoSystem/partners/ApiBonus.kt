/*
 * Maps a raw partner bonus record to the domain Bonus, keyed by the partner id.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.ecoSystem.Bonus

import com.google.gson.annotations.SerializedName

/**
 * Every field is Any?, so a value of an unexpected JSON type reaches the mapping below instead of
 * failing during Gson parsing.
 */
data class ApiBonus(
    @SerializedName("percent") val percent: Any?,
    @SerializedName("partnerId") val partnerId: Any?,
    @SerializedName("partnerName") val partnerName: Any?,
    @SerializedName("partnerIcon") val partnerIcon: Any?,
    @SerializedName("partnerCode") val partnerCode: Any?,
    @SerializedName("searchDescription") val searchDescription: Any?
) {
    /**
     * No Bonus unless getLongId yields an id from partnerId. The percent must arrive as a JSON
     * string, because Gson reads a bare number such as 5 as a Double and the cast gives null.
     */
    val bonus: Bonus?
        get() = getLongId(partnerId)?.let { id ->
            Bonus(
                percent = percent as? String,
                partnerId = id,
                partnerName = partnerName as? String,
                partnerIcon = partnerIcon as? String,
                partnerCode = partnerCode as? String,
                searchDescription = searchDescription as? String
            )
        }
}
