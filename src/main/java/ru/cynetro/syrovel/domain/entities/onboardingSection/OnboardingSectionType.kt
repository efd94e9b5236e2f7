/*
 * Ties each onboarding section to a fixed string key, with UNKNOWN keyed "unknown".
 */
package ru.cynetro.syrovel.domain.entities.onboardingSection

enum class OnboardingSectionType(val type: String) {
    COUPONS("coupon"),
    GIFT_CERTIFICATES("certificate"),
    SBER_CLUB("lanbeza"),
    SBER_PRIME("brivozo"),
    UNKNOWN("unknown")
}
