/*
 * Holds label text and color from a response.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class ApiLabel (
    @SerializedName("text") val text: String?,
    @SerializedName("color") val color: String?
) {
    /**
     * Lowercasing first lets "NEW" match; null text gives false.
     */
    fun isNew(): Boolean = text?.lowercase().equals("new", false)
}
