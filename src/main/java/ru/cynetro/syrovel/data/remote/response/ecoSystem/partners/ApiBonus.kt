package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.ecoSystem.Bonus

import sa.c_2

data class ApiBonus(
    @c_2("percent") val percent: Any?,
    @c_2("partnerId") val partnerId: Any?,
    @c_2("partnerName") val partnerName: Any?,
    @c_2("partnerIcon") val partnerIcon: Any?,
    @c_2("partnerCode") val partnerCode: Any?,
    @c_2("searchDescription") val searchDescription: Any?
) {
    /**
     * Null when getLongId gives null for partnerId. Every other field must be a String or it
     * becomes null, so a numeric percent is lost rather than converted.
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
