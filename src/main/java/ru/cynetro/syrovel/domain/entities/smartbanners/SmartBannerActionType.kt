/*
 * Lists the kinds of banner action and maps a string onto one, using ERROR when nothing matches.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

import java.util.Locale

enum class SmartBannerActionType {
    COUPON,
    ACTION,
    PARTNER,
    COMPILATION,
    URL,
    DEEPLINK,
    RECOMMENDATIONS,
    TRAVEL,
    GAME,
    LEVELS,
    BONUSES,
    CONVERTER,
    REVERS,
    STORIES,
    NOTIFICATIONS,
    CHAT,
    PROFILE,
    CHARITY,
    PARTNERSANDOFFERS,
    ERROR,
    NOTHING;

    companion object {

        fun fromString(s: String?): SmartBannerActionType {
            if (s.isNullOrEmpty()) return ERROR
            values().forEach { type ->
                if (type.name.lowercase(Locale.ROOT) == s) return type
            }
            return ERROR
        }

    }

}
