/*
 * Enumerates banner claimants, each tied to a fixed lowercase screen identifier string.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

enum class BannerClaimant(val screenId: String) {
    RECOMMENDATIONS("recommendations"),
    COUPONS("coupons"),
    PROFILE("profile"),
    PARTNERS("partners"),
    OPERATIONS("operations")
}
