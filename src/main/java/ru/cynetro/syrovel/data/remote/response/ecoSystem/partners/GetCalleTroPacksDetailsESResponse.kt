/*
 * Parses a bonus pack details response whose pack comes under "pack" or "list" and is read through
 * SuddenArrayTypeAdapterFactory, then joins the converted pack with its offers.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.response.ModelResponse
import ru.cynetro.syrovel.data.remote.util.SuddenArrayTypeAdapterFactory
import ru.cynetro.syrovel.domain.entities.ecoSystem.BonusPack
import ru.cynetro.syrovel.domain.entities.ecoSystem.BonusPacksDetails
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer

data class GetCalleTroPacksDetailsESResponse(
    @SerializedName(value = "pack", alternate = ["list"]) @JsonAdapter(
        SuddenArrayTypeAdapterFactory::class
    ) private val pack: ApiBonusPack?,
    @SerializedName("offers") private val apiOffers: List<GetPartnersOffersDetailESResponse?>?,
) : ModelResponse {

    /**
     * Throws IllegalArgumentException when the pack is missing or getBonusPack gives null.
     */
    fun getBonusPacksDetails() = BonusPacksDetails(
        pack = requireNotNull(requirePack),
        offers = offers
    )

    private val requirePack: BonusPack? get() = pack?.getBonusPack()

    /**
     * Null offers, and offers whose getOffer gives null, are dropped; a missing list gives an
     * empty one.
     */
    private val offers: List<Offer> get() = apiOffers?.mapNotNull { it?.getOffer() }.orEmpty()
}
