/*
 * Event message body that Gson serialises under snake_case keys set by @SerializedName, so the
 * Kotlin property names can change without altering the JSON.
 */
package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Page type, device model, object, object id, partner id and city are nullable, and Gson by
 * default leaves null fields out of the JSON.
 */
data class RtdmMessageRequest(
    @SerializedName("event_type")
    val eventType: String,
    @SerializedName("page_type")
    val pageType: String?,
    @SerializedName("event_dttm")
    val eventDateTime: String,
    @SerializedName("event_id")
    val eventId: String,
    @SerializedName("client_ow_id")
    val clientOwId: String,
    @SerializedName("device_lid")
    val deviceLid: String,
    @SerializedName("device_model")
    val deviceModel: String?,
    @SerializedName("object")
    val `object`: String?,
    @SerializedName("object_id")
    val objectId: String?,
    @SerializedName("partner_id")
    val partnerId: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("source")
    val source: String,
    @SerializedName("app_version")
    val appVersion: String
)
