/*
 * Maps the bonus block of partner details to PartnerDetailsBonuses, replacing a missing percent
 * with an empty string.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.PartnerDetailsBonuses
import ru.cynetro.syrovel.domain.entities.Rule

data class ApiPartnerDetailsBonuses(
    @field:SerializedName("percent") val percent: String?,
    @field:SerializedName("rules") val apiRules: List<ApiRule?>?
) {

    /**
     * Null only when there is no percent and no usable rule.
     */
    val bonuses: PartnerDetailsBonuses?
        get() = if (percent == null && rules.isEmpty()) {
            null
        } else {
            PartnerDetailsBonuses(percent ?: "", rules)
        }

    val rules: List<Rule>
        get() = apiRules?.mapNotNull { it?.rule }.orEmpty()

    /**
     * Unlike bonuses, this always builds a model, even when both parts are empty.
     */
    fun asModel(): PartnerDetailsBonuses =
        PartnerDetailsBonuses(percent ?: "", apiRules?.mapNotNull { it?.rule }.orEmpty())
}
