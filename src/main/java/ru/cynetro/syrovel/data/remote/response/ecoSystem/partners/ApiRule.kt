/*
 * Converts a loosely typed rule into a Rule, with the percent turned into text.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.ecoSystem.Rule

data class ApiRule(
    @SerializedName("percent") val percent: Any?,
    @SerializedName("isPersonal") val isPersonal: Any?,
    @SerializedName("description") val description: Any?,
) {

    /**
     * A percent that is not a Double is kept through toString only when isPersonal is a Boolean or
     * description is a String.
     */
    val rule
        get() = if (percent is Double || isPersonal is Boolean || description is String) {
            val isPersonal = isPersonal as? Boolean ?: false
            val description = description as? String

            // Whole numbers lose the fraction: 5.0 becomes "5", while 5.5 stays "5.5".
            if (percent is Double && percent % 1.0 == 0.0)
                Rule(percent.toInt().toString(), isPersonal, description)
            else
                Rule(percent?.toString(), isPersonal, description)
        } else null //если передали только "isPersonal": null
}
