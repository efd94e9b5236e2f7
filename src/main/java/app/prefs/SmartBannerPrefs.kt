/*
 * Persists whether the smart banner is visible in the smart_banner preferences file, and treats it
 * as visible when nothing is stored.
 */
package app.prefs

import android.content.Context
import ru.cynetro.syrovel.data.preferences.SmartBannerPref

class SmartBannerPrefs(ctx: Context) : SmartBannerPref {

    companion object {
        private const val PREF_SMART_BANNER_VISIBILITY = "PREF_SMART_BANNER_VISIBILITY"
    }

    private val prefs = SectionPreferences.getSmartBannerPrefs(ctx)

    override var smartBannerVisibility: Boolean
        get() = prefs.getBoolean(PREF_SMART_BANNER_VISIBILITY, true)
        set(value) = prefs.putPreference(PREF_SMART_BANNER_VISIBILITY, value)

    override fun clearSmartBannerPref() {
        prefs.edit().remove(PREF_SMART_BANNER_VISIBILITY).apply()
        // This also wipes every other key in the smart_banner file, not only the visibility flag.
        prefs.edit().clear().apply()
    }
}
