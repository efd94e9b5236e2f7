/*
 * Gson model of a partner bonus with untyped fields, converted to the domain Bonus by getBonus.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.Bonus
import com.google.gson.annotations.SerializedName

data class ApiBonus(

    @SerializedName("percent")
    val percent: Any?,

    @SerializedName("partnerId")
    val partnerId: Any?,

    @SerializedName("partnerName")
    val partnerName: Any?,

    @SerializedName("partnerIcon")
    val partnerIcon: Any?,

    @SerializedName("partnerCode")
    val partnerCode: Any?,

    @SerializedName("searchDescription")
    val searchDescription: Any?
) {
    fun getBonus(): Bonus? {
        // getBonus returns null before building a Bonus when getLongId finds no partner id. Every
        // other field is kept only as a String, so a numeric percent such as 5 becomes null.
        val bonus = Bonus(
            percent as? String,
            getLongId(partnerId) ?: return null,
            partnerName as? String,
            partnerIcon as? String,
            partnerCode as? String,
            searchDescription as? String
        )
        return bonus
    }
}
