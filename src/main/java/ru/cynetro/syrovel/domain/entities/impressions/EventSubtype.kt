/*
 * Five event subtypes, used as the type field of DetailedEventCommonInfo.
 */
package ru.cynetro.syrovel.domain.entities.impressions

enum class EventSubtype {
    CONCERT,
    THEATRE,
    MOVIE,
    COUPON,
    ONLINE
}
