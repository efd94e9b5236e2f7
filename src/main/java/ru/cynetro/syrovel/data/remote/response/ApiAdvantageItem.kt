/*
 * Gson model of one advantage entry, turned into a domain AdvantageItem when usable.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Advantages
import com.google.gson.annotations.SerializedName

data class ApiAdvantageItem(

    @SerializedName("icon")
    val icon: Any?,

    @SerializedName("message")
    val message: Any?
) {
    fun getAdvantageItem(): Advantages.AdvantageItem? {
        // At least one field must be a String, and the other may be null, as with an icon sent
        // alone.
        return if (icon is String || message is String) {
            Advantages.AdvantageItem(
                icon as? String,
                message as? String
            )
        } else {
            null
        }
    }
}
