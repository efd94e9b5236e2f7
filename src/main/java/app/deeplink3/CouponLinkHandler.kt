/*
 * Turns coupon push data into a destination: a coupon detail route when both ids are present,
 * otherwise a list route chosen by the coupon type.
 */
package app.deeplink3

import app.deeplink.AppDestination
import logging.Logger

class CouponLinkHandler {

    fun resolveRoute(data: Map<String, String>): AppDestination {
        // A missing BUNDLE_KEY_NAME falls back to the COUPON path, so the list route becomes
        // /coupons.
        val typeCoupon = data["BUNDLE_KEY_NAME"] ?:  AppDestination.ParamValue.COUPON.path
        val couponId = data["objectId"]
        val sectionId = data["objectSectionId"]

        Logger.tag("pushes_tag").log("MessageCoupon.handle() push data: $data objectId=$couponId sectionId=$sectionId")

        // Both ids must be non-blank; for example, objectId "5" with objectSectionId "" gives null
        // params.
        val params = if (
                couponId != null && couponId.isNotBlank() &&
                sectionId != null && sectionId.isNotBlank()
        ) {
            mapOf(
                    "BUNDLE_KEY_NAME" to typeCoupon,
                    "BUNDLE_KEY_ID" to couponId,
                    "BUNDLE_KEY_SECTION_ID" to sectionId
            )
        } else {
            null
        }

        return if (typeCoupon == AppDestination.ParamValue.LANBEZA.path) {
            buildRoute(params, "/lanbeza")
        } else {
            buildRoute(params, "/coupons")
        }
    }

    private fun buildRoute(params: Map<String, String>?, default: String): AppDestination {
        // Any non-null params select the detail route whatever the type; only null params use the
        // list default.
        val route = if (params != null) "/coupon/:sectionId/:id" else default
        return AppDestination(route, params)
    }

    companion object
}
