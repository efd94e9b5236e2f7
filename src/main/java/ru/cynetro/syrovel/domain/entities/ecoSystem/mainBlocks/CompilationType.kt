/*
 * Names the kinds of compilation target, each paired with its string key in type.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks

enum class CompilationType(val type:String) {
    PARTNER("partner"),
    OFFER("offer"),
    COUPON("coupon"),
    CHARITY("charity"),
    COMPILATION("compilation"),
    DEEPLINK("deeplink"),
    URL("url"),
    UNKNOWN("")
}
