/*
 * Holds a restriction image record, with web and mobile image variants, and converts it to the
 * domain RestrictionImage.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.melvoZo.RestrictionImage

data class RestrictionImageResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("ufName") val ufName: String?,
    @SerializedName("ufXmlId") val ufXmlId: String?,
    @SerializedName("ufImageWeb") val ufImageWeb: String?,
    @SerializedName("ufImageMobile") val ufImageMobile: String?
){
    /**
     * Each missing field becomes an empty string, so the domain object never holds nulls.
     */
    fun asModel(): RestrictionImage {
        return RestrictionImage(
            id = this.id ?: "",
            ufName = this.ufName ?: "",
            ufXmlId = this.ufXmlId ?: "",
            ufImageWeb = this.ufImageWeb ?: "",
            ufImageMobile = this.ufImageMobile ?: ""
        )
    }
}
