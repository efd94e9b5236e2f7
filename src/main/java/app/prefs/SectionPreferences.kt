/*
 * Maps each app section to its SharedPreferences instance, so every wrapper in this package opens
 * the same private file for its section, and clearing one section leaves the others intact.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

internal object SectionPreferences {

    /**
     * This is the only method here that returns the app-wide default file rather than a named
     * section file.
     */
    fun getDefaultPrefs(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun getSmartBannerPrefs(context: Context): SharedPreferences = context.getSharedPreferences("smart_banner", Context.MODE_PRIVATE)

    fun getCouponsPrefs(context: Context): SharedPreferences = context.getSharedPreferences("coupons_section", Context.MODE_PRIVATE)

    fun getLanbeZaPrefs(context: Context): SharedPreferences = context.getSharedPreferences("lanbeza_section", Context.MODE_PRIVATE)

    fun getOnboardingPrefs(context: Context): SharedPreferences = context.getSharedPreferences("onboarding_section", Context.MODE_PRIVATE)

    fun getTogglesPrefs(context: Context): SharedPreferences = context.getSharedPreferences("toggles", Context.MODE_PRIVATE)
}
