/*
 * Coupon-type action carrying both a section id and a coupon id.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

class CouponAction(val sectionId: String, val couponId: String) : SmartBannerAction(SmartBannerActionType.COUPON)
