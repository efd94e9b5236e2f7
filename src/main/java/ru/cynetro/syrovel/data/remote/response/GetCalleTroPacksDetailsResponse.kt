/*
 * Converts a bonus-pack details payload into a BonusPacksDetails domain object. The pack is read
 * from the JSON key pack or list, and offers are unwrapped from their detail responses.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.util.SuddenArrayTypeAdapterFactory
import ru.cynetro.syrovel.domain.entities.BonusPack
import ru.cynetro.syrovel.domain.entities.BonusPacksDetails
import ru.cynetro.syrovel.domain.entities.Offer

data class GetCalleTroPacksDetailsResponse(
        @JsonAdapter(SuddenArrayTypeAdapterFactory::class)
        @SerializedName(value = "pack", alternate = ["list"])
        private val pack: ApiBonusPack?,
        @SerializedName("offers")
        private val apiOffers: List<GetPartnersOffersDetailResponse>?
) : ModelResponse {

        /**
         * A null list gives an empty list. Entries that are null or hold no offer are dropped.
         */
        private val offers: List<Offer> get() = apiOffers?.mapNotNull {
                it?.offer
        } ?: emptyList()

        private val requirePack: BonusPack? get() = pack?.getBonusPack()

        /**
         * Rebuilt on every read. Throws IllegalArgumentException when the pack is missing or maps
         * to null.
         */
        val bonusPacksDetails: BonusPacksDetails get() = BonusPacksDetails(requireNotNull(requirePack), offers)
}
