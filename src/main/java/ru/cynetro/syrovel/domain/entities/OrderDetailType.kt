/*
 * Six order detail kinds, the last being UNKNOWN.
 */
package ru.cynetro.syrovel.domain.entities

enum class OrderDetailType {
    COUPONS,
    LANBEZA,
    GIFT_CERTIFICATES,
    BRIVOZO,
    BRIVOZO_LEVEL,
    UNKNOWN
}
