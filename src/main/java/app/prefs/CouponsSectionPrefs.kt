/*
 * Stores the coupons section's item-block switch type in its own preferences file; the getter
 * reads storage each time and returns null until something is saved.
 */
package app.prefs

import android.content.Context
import ru.cynetro.syrovel.data.preferences.CouponsSectionPref

class CouponsSectionPrefs(ctx: Context) : CouponsSectionPref {

    companion object {
        private const val SWITCH_TYPE_ITEMS_BLOCK_KEY = "SWITCH_TYPE_ITEMS_BLOCK"
    }

    private val prefs = SectionPreferences.getCouponsPrefs(ctx)

    override var switchTypeItemsBlock: String? = null
        get() = prefs.getString(SWITCH_TYPE_ITEMS_BLOCK_KEY, null)
        set(value) {
            // Null or blank input keeps the stored value.
            if (value.isNullOrBlank()) return
            prefs.putPreference(SWITCH_TYPE_ITEMS_BLOCK_KEY, value)
            field = value
        }
}
