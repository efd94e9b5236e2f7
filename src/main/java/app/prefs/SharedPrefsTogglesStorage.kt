/*
 * Stores feature toggles as JSON strings in the toggles preferences file, one entry per toggle
 * code, and keeps a numeric version under a fixed key. Reads parse the stored JSON back into an
 * entity, and a code with no entry gives null.
 */
package app.prefs

import android.content.Context
import androidx.core.content.edit
import ru.cynetro.syrovel.data.toggles.TogglesStorage
import ru.cynetro.syrovel.data.toggles.dtos.ToggleStorageEntity
import ru.cynetro.syrovel.data.toggles.dtos.toJsonStr
import ru.cynetro.syrovel.data.toggles.dtos.toToggleStorageEntity

class SharedPrefsTogglesStorage(ctx: Context) : TogglesStorage {

    private val prefs = SectionPreferences.getTogglesPrefs(ctx)
    private val versionKey = "FT_VERSION_PREFS_KEY"

    override fun saveToggle(toggle: ToggleStorageEntity) {
        prefs.edit().putString(toggle.toggleCode, toggle.toJsonStr()).apply()
    }

    override fun getToggle(toggleCode: String?): ToggleStorageEntity? {
        val toggleStr = prefs.getString(toggleCode, null)

        return toggleStr?.let { it.toToggleStorageEntity() }
    }

    override fun saveToggles(toggles: List<ToggleStorageEntity>) {
        // Puts all toggles into one editor that is applied once when the block ends, rather than
        // writing once per toggle.
        prefs.edit {
            toggles.forEach { putString(it.toggleCode, it.toJsonStr()) }
        }
    }

    override var togglesVersion: Long
        get() = prefs.getLong(versionKey, 0)
        set(l) {
            prefs.edit().putLong(versionKey, l).apply()
        }


}
