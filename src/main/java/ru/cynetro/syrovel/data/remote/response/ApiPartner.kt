/*
 * Gson response model for a partner whose fields arrive loosely typed, converted on demand into
 * the domain OfferPartner. The partner getter accepts the entry only when getLongId yields an id
 * and narrows each raw value to String. It relies on the private addresses getter to turn the
 * nested ApiAddress list into domain addresses.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.util.SuddenArrayTypeAdapterFactory
import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.Address
import ru.cynetro.syrovel.domain.entities.OfferPartner

data class ApiPartner(
    @field:SerializedName("id") val id: Any?,
    @field:SerializedName("preview") val preview: Any?,
    @field:SerializedName(value = "image", alternate = ["logo"]) val image: Any?,
    @field:SerializedName("name") val name: Any?,
    @field:SerializedName("phone") @field:JsonAdapter(SuddenArrayTypeAdapterFactory::class) val phone: Any?,
    @field:SerializedName("website") val website: Any?,
    @field:SerializedName("addresses") val apiAddresses: List<ApiAddress?>?,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("preview_text") val shortDescription: String?,
    @field:SerializedName("detail_text") val detailDescription: String?,
    @field:SerializedName("shortDescription") val partnerShortDescription: Any?,
    @field:SerializedName("type") val type: Any?,
    @field:SerializedName("allowDirectLink") val allowDirectLink: Boolean?
) {
    val partner: OfferPartner?
        get() {
            val validEntry = if (getLongId(id) != null) {
                this
            } else null
            // The elvis return exits the getter with null when the id check failed, so the mapping
            // below runs only for entries with a usable id.
            return with(validEntry ?: return null) {
                // The id is the Long from getLongId rendered as text, any other value that is not
                // already a String becomes null through as?, and allowDirectLink falls back to
                // false when missing.
                OfferPartner(
                    id = getLongId(id).toString(),
                    image = image as? String,
                    preview = preview as? String,
                    name = name as? String,
                    phone = phone as? String,
                    website = website as? String,
                    addresses = addresses,
                    shortDescription = validEntry.shortDescription,
                    description = validEntry.detailDescription,
                    type = validEntry.type as? String,
                    allowDirectLink = validEntry.allowDirectLink ?: false
                )
            }
        }

    /**
     * Null list entries and entries whose getAddress returns null are skipped, and a missing list
     * gives an empty list.
     */
    private val addresses: List<Address>
        get() = apiAddresses?.mapNotNull { it?.getAddress() }.orEmpty()
}
