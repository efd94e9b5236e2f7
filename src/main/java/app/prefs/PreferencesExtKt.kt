package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit

fun SharedPreferences.putPreference(key: String, o: Any?) {
    when (o) {
        // Null goes through putString, which removes the key. Any type not listed below throws.
        null,
        is String -> edit { putString(key, o as String?) }
        is Int -> edit { putInt(key, o) }
        is Boolean -> edit { putBoolean(key, o) }
        is Float -> edit { putFloat(key, o) }
        is Long -> edit { putLong(key, o) }
        else -> {
            throw UnsupportedOperationException("Not yet implemented")
        }
    }
}

/**
 * The stored value under key, or default when the key is absent or holds another type.
 */
inline fun <reified T> SharedPreferences.getPreference(key: String, default: T): T = all[key] as? T ?: default
