/*
 * Builds a Rules entry from a file and a title, returning null unless both arrived as Strings, so
 * neither field is ever null.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.ecoSystem.Rules

data class ApiRules(
    @SerializedName("file") val apiFile: Any?,
    @SerializedName("title") val apiTitle: Any?,
) {

    val rules
        get(): Rules? {
            return Rules(
                file = apiFile as? String ?: return null,
                title = apiTitle as? String ?: return null
            )
        }
}
