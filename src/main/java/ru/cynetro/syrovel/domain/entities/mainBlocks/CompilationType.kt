/*
 * Lists the compilation kinds, each carrying a string key held in type, with UNKNOWN among them.
 */
package ru.cynetro.syrovel.domain.entities.mainBlocks

enum class CompilationType(val type: String) {
    PARTNER("partner"),
    OFFER("offer"),
    COUPON("coupon"),
    CHARITY("charity"),
    COMPILATION("compilation"),
    DEEPLINK("deeplink"),
    URL("url"),
    UNKNOWN("")
}
