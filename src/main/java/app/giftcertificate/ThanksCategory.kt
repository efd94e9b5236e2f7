/*
 * Lists two fixed categories; their ordinals follow declaration order, 0 then 1.
 */
package app.giftcertificate

enum class ThanksCategory {
    GIFT_CERTIFICATES,
    FOR_YOU
}
