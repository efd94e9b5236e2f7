/*
 * Coupon and partner ids shared by the purchase and view coupon use cases.
 */
package ru.cynetro.syrovel.domain.interactor.coupon

class Params(
    val couponId: Long?,
    val partnerId: Long?
)
