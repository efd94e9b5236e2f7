/*
 * Gson-read rules entry whose asModel turns a null file or title into an empty string.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.melvoZo.OffersRules

import com.google.gson.annotations.SerializedName

data class OffersRulesResponse(
    @SerializedName("file")
    val file: String?,
    @SerializedName("title")
    val title: String?
) {
    fun asModel(): OffersRules {
        // Arguments are positional: file goes first, title second.
        return OffersRules(
            file.orEmpty(),
            title.orEmpty()
        )
    }
}
