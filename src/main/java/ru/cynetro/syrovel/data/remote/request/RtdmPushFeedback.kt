/*
 * Push feedback body, serialised by Gson under snake_case keys.
 */
package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Response, comment and event id are nullable and may be left out of the JSON, while the other
 * five fields are always sent as strings.
 */
data class RtdmPushFeedback(
    @SerializedName("response_dttm")
    val responseDateTime: String,
    @SerializedName("contact_id")
    val contactId: String,
    @SerializedName("client_ow_id")
    val clientOwId: String,
    @SerializedName("status_com")
    val statusCom: String,
    @SerializedName("response")
    val response: String?,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("device_lid")
    val deviceLid: String,
    @SerializedName("event_id")
    val eventId: String?
)
