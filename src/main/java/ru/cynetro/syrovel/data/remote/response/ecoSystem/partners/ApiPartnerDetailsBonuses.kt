/*
 * Turns the parsed percent and rule list into a PartnerDetailsBonuses, dropping null or unusable
 * rules; a percent that is not a String becomes null.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnerDetailsBonuses
import ru.cynetro.syrovel.domain.entities.ecoSystem.Rule

data class ApiPartnerDetailsBonuses(
    @SerializedName("percent") val percent: Any?,
    @SerializedName("rules") val apiRules: List<ApiRule?>?,
) {

    /**
     * Null only when percent is not a String and no rule survives the mapping.
     */
    val bonuses get(): PartnerDetailsBonuses? =
        if (percent is String || rules.isNotEmpty())
            PartnerDetailsBonuses(percent as? String, rules) else null

    val rules: List<Rule> get() = apiRules?.mapNotNull { it?.rule }.orEmpty()
}
