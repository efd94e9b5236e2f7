/*
 * Maps a response's list of bonus packs to domain BonusPacks.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.BonusPack
import com.google.gson.annotations.SerializedName

data class GetCalleTroPacksResponse(
        @SerializedName("list")
        val apiBonusPacks: List<ApiBonusPack>?
) : ModelResponse {

        /**
         * A null list gives an empty result. Null entries, and packs that map to null, are
         * skipped.
         */
        val bonusPacks: List<BonusPack> get() = apiBonusPacks?.mapNotNull { it?.getBonusPack() } ?: emptyList()
}
