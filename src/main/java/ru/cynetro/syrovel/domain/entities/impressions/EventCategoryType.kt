/*
 * Two category kinds; isGifts is true only for GIFTS, which EventCategory.isGifts relies on.
 */
package ru.cynetro.syrovel.domain.entities.impressions

/**
 * Типы категорий впечатлений.
 */
enum class EventCategoryType {
    GIFTS,
    OTHER;

    fun isGifts() = this == GIFTS

}
