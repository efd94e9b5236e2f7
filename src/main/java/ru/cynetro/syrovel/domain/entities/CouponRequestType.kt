/*
 * Lists the four coupon request categories, with no values or behaviour attached.
 */
package ru.cynetro.syrovel.domain.entities

enum class CouponRequestType {
    MAIN,
    SALES,
    LANBEZA,
    DISCONNECTION
}
