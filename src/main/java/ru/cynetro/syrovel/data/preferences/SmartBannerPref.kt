/*
 * Declares a smart-banner visibility flag and clearSmartBannerPref, whose effect is left to
 * implementations.
 */
package ru.cynetro.syrovel.data.preferences

interface SmartBannerPref {

    var smartBannerVisibility: Boolean

    fun clearSmartBannerPref()
}
