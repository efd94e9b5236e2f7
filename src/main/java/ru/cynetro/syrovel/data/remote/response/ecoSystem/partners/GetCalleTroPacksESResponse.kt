/*
 * Wraps the bonus packs parsed from the "list" key and converts them to domain BonusPack objects
 * on demand.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.response.ModelResponse
import ru.cynetro.syrovel.domain.entities.ecoSystem.BonusPack

data class GetCalleTroPacksESResponse(
        @SerializedName("list")
        val apiBonusPacks: List<ApiBonusPack?>?
) : ModelResponse {

    /**
     * Rebuilt on every read; null entries are skipped, and a missing list yields an empty list
     * rather than null.
     */
    val bonusPacks: List<BonusPack>
        get() = apiBonusPacks?.mapNotNull { it?.getBonusPack() } ?: emptyList()
}
