/*
 * Turns a loosely typed rule from JSON into a domain Rule, checking each field's runtime type
 * because Gson fills the Any? fields with whatever the JSON holds.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.Rule

data class ApiRule(
        @SerializedName("percent")
        val percent: Any?,
        @SerializedName("isPersonal")
        val isPersonal: Any?,
        @SerializedName("description")
        val description: Any?,
        @SerializedName("popupDescription")
        val popupDescription: Any?,
        @SerializedName("info")
        val info: Any?
) {
    val rule: Rule?
        get() {
            // Returns null only when no field has its expected type; otherwise wrong-typed fields
            // become null and isPersonal defaults to false. A whole Double such as 15.0 becomes
            // "15", 12.5 stays "12.5", and a percent sent as a string is kept through toString.
            return if (
                    percent !is Double && isPersonal !is Boolean
                    && description !is String
                    && popupDescription !is String && info !is String
            ) null
            else Rule(
                    percent = if (percent is Double && percent % 1 == 0.0) percent.toInt().toString() else percent?.toString(),
                    isPersonal = isPersonal as? Boolean ?: false,
                    description = description as? String,
                    popupDescription = popupDescription as? String,
                    info = info as? String
            )
        }
}
