package ru.cynetro.syrovel.domain.entities.impressions

/**
 * Типы событий впечатлений.
 */
enum class EventType {
    /**
     * Обыкновенное событие.
     */
    EVENT,

    /**
     * Купон.
     */
    COUPON,

    /**
     * Подарок.
     */
    GIFT;

    /**
     * Признак события, что оно является подарком.
     */
    fun isGift() = this == GIFT
}
