/*
 * Gson model of invite settings: whether inviting is available, plus two rule texts, each possibly
 * absent.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class InviteSettings(
    @SerializedName(value = "inviteAvailable") val inviteAvailable: Boolean?,
    @SerializedName(value = "programRules") val programRules: String?,
    @SerializedName(value = "persRules") val persRules: String?
)
