/*
 * Builds a domain Gift from a response whose fields arrive as untyped values; only the id decides
 * whether a Gift is made.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.Gift
import com.google.gson.annotations.SerializedName

data class ApiGift(
    @SerializedName("id") val id: Any?,
    @SerializedName("title") val title: Any?,
    @SerializedName("code") val code: Any?,
    @SerializedName("type") val type: Any?,
    @SerializedName("image") val image: Any?,
    @SerializedName("logo") val logo: Any?
) {

    fun getGift(): Gift? {
        return if (getLongId(id) != null) {
            return Gift(
                id = getLongId(id) as Long,
                title = title as? String,
                code = code as? String,
                type = type as? String,
                image = image as? String,
                logo = logo as? String
            )
        } else {
            null
        }
    }

}
