/*
 * Maps a parsed partner with untyped fields to an OfferPartner. The partner getter needs an id
 * from getLongId, casts scalar fields to String so that non-Strings become null, and takes
 * addresses from the filtered apiAddresses list.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.util.SuddenArrayTypeAdapterFactory
import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.ecoSystem.Address
import ru.cynetro.syrovel.domain.entities.ecoSystem.OfferPartner

data class ApiPartner(
    @SerializedName("id") val id: Any?,
    @SerializedName("preview") val preview: Any?,
    @SerializedName(value = "image", alternate = ["logo"]) val image: Any?,
    @SerializedName("name") val name: Any?,
    @SerializedName("phone") @JsonAdapter(SuddenArrayTypeAdapterFactory::class) val phone: Any?,
    @SerializedName("website") val website: Any?,
    @SerializedName("addresses") val apiAddresses: List<ApiAddress?>?,
    @SerializedName("description") val description: Any?

) {

    /**
     * Recomputed on each read; null entries and null addresses are dropped, and a missing list
     * gives an empty one.
     */
    private val addresses: List<Address>
        get() = apiAddresses?.mapNotNull { it?.address } ?: emptyList()

    val partner: OfferPartner?
        get() = getLongId(id)?.toString()?.let {
            OfferPartner(
                it,
                image as? String,
                preview as? String,
                name as? String,
                phone as? String,
                website as? String,
                addresses,
                description as? String
            )
        }
}
