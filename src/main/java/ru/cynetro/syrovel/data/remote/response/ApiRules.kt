/*
 * Reads a rules document link, sent under "file" or "link", plus a title.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.Rules

data class ApiRules(
        @SerializedName(value = "file", alternate = ["link"])
        val apiFile: Any?,
        @SerializedName("title")
        val apiTitle: Any?
) {
    /**
     * Null unless both values arrived as JSON strings.
     */
    val rules: Rules?
        get() = if (apiFile !is String || apiTitle !is String) null else Rules(apiFile, apiTitle)
}
