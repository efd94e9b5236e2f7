/*
 * Carries a restriction text and its type, converting them to the domain RestrictionText.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.melvoZo.RestrictionText

data class RestrictionTextResponse(
    @SerializedName("text") val text: String?,
    @SerializedName("type") val type: String?
){
    /**
     * Null text or type becomes an empty string.
     */
    fun asModel(): RestrictionText {
        return RestrictionText(
            text = this.text ?: "",
            type = this.type ?: ""
        )
    }
}
