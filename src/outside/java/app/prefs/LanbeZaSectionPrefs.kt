package app.prefs

import android.content.Context
import ru.cynetro.syrovel.data.preferences.LanbeZaSectionPref

class LanbeZaSectionPrefs(ctx: Context) : LanbeZaSectionPref {

    companion object {
        private const val SWITCH_TYPE_ITEMS_BLOCK_KEY = "SWITCH_TYPE_ITEMS_BLOCK"
    }

    private val prefs = SectionPreferences.getLanbeZaPrefs(ctx)

    private var switchTypeItemsBlock: String? = null

    override fun getSwitchTypeItemsBlock() = prefs.getString(SWITCH_TYPE_ITEMS_BLOCK_KEY, null)

    override fun setSwitchTypeItemsBlock(value: String?) {
        // Null or blank input leaves the stored value untouched. The same key name as coupons is
        // safe because this is a separate file.
        if (value.isNullOrBlank()) return
        prefs.putPreference(SWITCH_TYPE_ITEMS_BLOCK_KEY, value)
        switchTypeItemsBlock = value
    }
}
