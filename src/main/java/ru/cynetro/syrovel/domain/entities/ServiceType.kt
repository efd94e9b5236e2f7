/*
 * Enumerates the kinds of service that the list and slider item classes carry as their type.
 */
package ru.cynetro.syrovel.domain.entities

/**
 * Ordinals follow declaration order, so inserting a constant shifts the ordinals of every later
 * one.
 */
enum class ServiceType {
    PARTNERS,
    CATEGORIES_WITH_BONUSES,
    GAMES,
    TRAVEL,
    IMPRESSIONS,
    LOTTERY,
    COUPONS,
    GIFT_CERTIFICATES,
    TRANSFER,
    EXCHANGE,
    CHARITY,
    CONVERTER,
    MILES_AFLOT,
    SBERMILES,
    POINTS_RGD,
    BRIVOZO,
    LANBEZA,
    GOODS_WITH_BONUSES
}
