/*
 * Holds a gift parsed from JSON with untyped fields and turns it into a domain Gift, keyed on the
 * id from getLongId.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.ecoSystem.Gift

data class ApiGift(
    @SerializedName("id") val id: Any?,
    @SerializedName("title") val title: Any?,
    @SerializedName("code") val code: Any?,
    @SerializedName("type") val type: Any?,
    @SerializedName("image") val image: Any?,
    @SerializedName("logo") val logo: Any?
) {

    /**
     * Null when getLongId gives no id; any other field that is not a String becomes null instead
     * of failing.
     */
    fun getGift() = getLongId(id)?.let {
        Gift(
            it,
            title as? String,
            code as? String,
            type as? String,
            image as? String,
            logo as? String,
        )
    }
}
