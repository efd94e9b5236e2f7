/*
 * Keeps the LanbeZa section's item-block switch type in the lanbeza_section preferences file; each
 * get reads it fresh from storage and returns null before any save.
 */
package app.prefs

import android.content.Context
import ru.cynetro.syrovel.data.preferences.LanbeZaSectionPref

class LanbeZaSectionPrefs(ctx: Context) : LanbeZaSectionPref {

    companion object {
        private const val SWITCH_TYPE_ITEMS_BLOCK_KEY = "SWITCH_TYPE_ITEMS_BLOCK"
    }

    private val prefs = SectionPreferences.getLanbeZaPrefs(ctx)

    override var switchTypeItemsBlock: String? = null
        get() = prefs.getString(SWITCH_TYPE_ITEMS_BLOCK_KEY, null)
        set(value) {
            // Null or blank values are ignored.
            if (value.isNullOrBlank()) return
            prefs.putPreference(SWITCH_TYPE_ITEMS_BLOCK_KEY, value)
            field = value
        }
}
