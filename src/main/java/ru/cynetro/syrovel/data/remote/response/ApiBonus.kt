package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.Bonus
import sa.c_2

data class ApiBonus(

    @c_2("percent")
    val percent: Any?,

    @c_2("partnerId")
    val partnerId: Any?,

    @c_2("partnerName")
    val partnerName: Any?,

    @c_2("partnerIcon")
    val partnerIcon: Any?,

    @c_2("partnerCode")
    val partnerCode: Any?,

    @c_2("searchDescription")
    val searchDescription: Any?
) {
    /**
     * Returns null when getLongId gives null for partnerId, so every built Bonus has a partner id.
     * Other non-string fields, including percent, become null.
     */
    fun getBonus(): Bonus? {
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
