/*
 * Coupon-type singleton banner action that always reports itself valid.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object AllCouponAction : SmartBannerAction(SmartBannerActionType.COUPON) {

    override val isValid = true

}
